/*
 * Sends one payload per call as an HTTP POST to a fixed URL and returns the outcome as an RxJava
 * Single. The Builder gathers settings; the constructor either takes an injected
 * CloseableRxHttpClient or builds an async HTTP client from the timeouts, connection limit and
 * rate limit. Each submit serializes the payload through the shared compressor, builds the request
 * with headers, adds credentials and proxy fetched fresh from their suppliers, then starts the
 * exchange at once with its own retry loop and bridges the result into a SingleSubject. close
 * releases the underlying HTTP client.
 */
package io.confluent.shaded.io.confluent.telemetry.client;

import static io.confluent.shaded.com.google.common.base.Preconditions.checkNotNull;
import static io.confluent.shaded.com.google.common.base.Preconditions.checkState;

import io.confluent.shaded.com.google.common.annotations.VisibleForTesting;
import io.confluent.shaded.io.netty.handler.codec.http.HttpHeaderNames;
import io.confluent.shaded.io.netty.handler.codec.http.HttpStatusClass;
import io.confluent.shaded.io.reactivex.Flowable;
import io.confluent.shaded.io.reactivex.Single;
import io.confluent.shaded.io.reactivex.disposables.Disposable;
import io.confluent.shaded.io.reactivex.subjects.SingleSubject;
import io.confluent.shaded.org.asynchttpclient.DefaultAsyncHttpClientConfig;
import io.confluent.shaded.org.asynchttpclient.Dsl;
import io.confluent.shaded.org.asynchttpclient.Request;
import io.confluent.shaded.org.asynchttpclient.RequestBuilder;
import io.confluent.shaded.org.asynchttpclient.extras.guava.RateLimitedThrottleRequestFilter;
import io.confluent.shaded.org.asynchttpclient.proxy.ProxyServer;
import io.confluent.shaded.org.asynchttpclient.util.HttpConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelemetryHttpClient<T, S> implements AutoCloseable {
  public static final String V1_METRICS_ENDPOINT = "/v1/metrics";

  private static final Logger logger = LoggerFactory.getLogger(TelemetryHttpClient.class);
  private static final String CONTENT_TYPE_X_PROTOBUF  = "application/x-protobuf";

  private final String contentType;
  private final String acceptType;
  private final CloseableRxHttpClient httpClient;
  private final Supplier<Credentials> credentialsSupplier;
  private final Supplier<ProxyConfig> proxyConfigSupplier;
  private final String requestUrl;
  private final int maxAttempts;
  private final int retryDelay;
  private final Compressor compressor;
  private final RequestSerializer<T> requestSerializer;
  private final ResponseDeserializer<S> responseDeserializer;

  /**
   * Message for the error raised once all attempts fail: method, URL, attempt count and the last
   * error.
   */
  @VisibleForTesting
  static final String EXCEPTION_MSG_FORMAT_STRING = "Failed to send request %s %s"
      + " after %d attempt(s). Last error: %s";

  private TelemetryHttpClient(Builder<T, S> builder) {
    // Plain string concatenation with no separator added, so the default base URL plus the default
    // endpoint gives the collector host followed by "/v1/metrics".
    this.requestUrl = builder.baseUrl + builder.endpoint;
    this.credentialsSupplier = builder.credentialsSupplier;
    this.contentType = builder.contentType;
    this.acceptType = builder.acceptType;
    this.maxAttempts = builder.maxAttempts;
    this.retryDelay = builder.retryDelay;
    // One compressor is created here and reused by every submit.
    this.compressor = builder.compression.createCompressor();
    this.requestSerializer = builder.requestSerializer;
    this.responseDeserializer = builder.responseDeserializer;
    this.proxyConfigSupplier = builder.proxyConfigSupplier;

    // An injected client is used as is, so requestTimeout, connectTimeout, maxConnections and
    // rateLimitPerSecond have no effect in that case.
    if (builder.httpClient != null) {
      this.httpClient = builder.httpClient;
    } else {
      DefaultAsyncHttpClientConfig.Builder config = Dsl.config()
          .setRequestTimeout(builder.requestTimeout)
          .setConnectTimeout(builder.connectTimeout)
          .setMaxRequestRetry(0); // We will handle retries, not the client
      // The default of -1 leaves the library's own connection limit in place.
      if (builder.maxConnections > 0) {
        config.setMaxConnections(builder.maxConnections);
      }

      if (builder.rateLimitPerSecond > 0) {
        // Rate limiting needs a positive maxConnections. Setting only a rate limit, with the
        // default of -1, fails construction.
        if (builder.maxConnections <= 0) {
          throw new TelemetryClientException("Failed to create "
              + "RateLimitedThrottleRequestFilter. MaxConnections needs to be set to a positive"
              + " value before adding the RateLimitedThrottleRequestFilter.");
        }
        config.addRequestFilter(new RateLimitedThrottleRequestFilter(
            builder.maxConnections, builder.rateLimitPerSecond));
      }

      this.httpClient = new CloseableRxHttpClient(Dsl.asyncHttpClient(config));
    }

  }

  @Override
  public void close() throws IOException {
    httpClient.close();
  }

  private byte[] serializeAndCompress(T message) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Try-with-resources closes the encoding stream before toByteArray runs, so bytes the
    // compressor still holds are written into baos first; an IOException from the serializer or
    // from the close reaches submit.
    try (OutputStream encodingOutputStream = compressor.compress(baos)) {
      requestSerializer.serialize(encodingOutputStream, message);
    }
    return baos.toByteArray();
  }

  /**
   * Posts the payload to the {@link Builder#setEndpoint(String)}.
   * @param payload payload
   * @return TelemetryHttpResponse
   */
  public Single<TelemetryHttpResponse<S>> submit(T payload) {
    // The subject keeps the terminal result, so a caller that subscribes after the request has
    // finished still receives it.
    SingleSubject<TelemetryHttpResponse<S>> subject = SingleSubject.create();

    final byte[] messageBytes;

    try {
      messageBytes = serializeAndCompress(payload);
    } catch (IOException e) {
      subject.onError(new TelemetryClientException("Failed to serialize protobuf message", e));
      return subject;
    }

    RequestBuilder requestBuilder = new RequestBuilder(HttpConstants.Methods.POST)
        .setUrl(requestUrl)
        .setHeader(HttpHeaderNames.CONTENT_ENCODING, this.compressor.getHttpHeaderValue())
        .setHeader(HttpHeaderNames.CONTENT_TYPE, this.contentType)
        .setHeader(HttpHeaderNames.ACCEPT, this.acceptType)
        .setBody(messageBytes);
    // Credentials and proxy are looked up on every submit, so a supplier that changes its value
    // affects the next request.
    requestBuilder = setDynamicCredentials(requestBuilder);
    Request request = requestBuilder.build();


    // The exchange is subscribed here, eagerly, so it runs whether or not anyone subscribes to the
    // returned Single.
    Disposable disposable = httpClient.prepare(request)
        .doOnSubscribe(it -> {
          logger.debug("Submitting payload to {}", requestUrl);
        })
        .map(response -> {
          // Any status outside 2xx, including 4xx, becomes an error and goes through the same
          // retry path as network failures; an exception thrown by the deserializer is retried the
          // same way.
          if (HttpStatusClass.valueOf(response.getStatusCode()) != HttpStatusClass.SUCCESS) {
            throw new TelemetryClientException(String.format("%d %s: %s",
                    response.getStatusCode(), response.getStatusText(), response.toString()));
          }
          return new TelemetryHttpResponse<>(
                  response,
                  responseDeserializer.deserialize(response.getResponseBodyAsByteBuffer()));
        })
        .retryWhen(exceptions -> {
          return exceptions
              .zipWith(Flowable.range(1, maxAttempts), (ex, attempt) -> {
                // With maxAttempts = 1 the first failure throws at once and nothing is retried.
                if (attempt >= maxAttempts) {
                  throw new TelemetryClientException(
                      String.format(EXCEPTION_MSG_FORMAT_STRING,
                          request.getMethod(), requestUrl, maxAttempts, ex),
                      ex
                  );
                }
                logger.warn("Error sending request {} {} (attempt {} of {}, will retry in {} second(s)...): {}",
                    request.getMethod(), requestUrl, attempt, maxAttempts, retryDelay, ex);

                return ex;
              })
              .delay(retryDelay, TimeUnit.SECONDS);
        }).subscribe(response -> {
          logger.debug("Successfully sent request to {}", requestUrl);
          subject.onSuccess(response);
        }, exception -> {
          logger.error("Failed to send request {} {}", request.getMethod(), requestUrl, exception);
          final String msg = String.format(
              "Failed to send request %s %s: %s",
              request.getMethod(), requestUrl, exception);
          // The retry-exhaustion error is already a TelemetryClientException and is passed on
          // unwrapped; any other exception is wrapped with the method and URL.
          subject.onError(exception instanceof TelemetryClientException
              ? exception : new TelemetryClientException(msg, exception));
        });

    // Disposing the returned Single also disposes the HTTP subscription, stopping any pending
    // retry.
    return subject.doOnDispose(() -> disposable.dispose());
  }

  // An explicit second step so it can be unit tested.
  @VisibleForTesting
  RequestBuilder setDynamicCredentials(RequestBuilder requestBuilder) {
    Credentials credentials = credentialsSupplier.get();
    // A null result from the supplier means no authentication is added to the request.
    if (credentials != null) {
      // Preemptive auth sends the Basic Authorization header on the first request instead of
      // waiting for a 401 challenge.
      requestBuilder.setRealm(Dsl
          .basicAuthRealm(credentials.getUsername(), credentials.getPassword())
          .setUsePreemptiveAuth(true));
    }

    ProxyConfig proxyConfig = proxyConfigSupplier.get();
    if (proxyConfig != null) {
      URI proxyUrl = proxyConfig.getProxyUrl();
      // Only host and port are taken from the proxy URL; its scheme and path are not used here.
      ProxyServer.Builder proxyServer = Dsl.proxyServer(proxyUrl.getHost(), proxyUrl.getPort());

      Credentials proxyCredentials = proxyConfig.getProxyCredentials();
      if (proxyCredentials != null) {
        proxyServer.setRealm(
            Dsl
                .basicAuthRealm(proxyCredentials.getUsername(), proxyCredentials.getPassword())
                .setUsePreemptiveAuth(true));
      }
      requestBuilder.setProxyServer(proxyServer);
    }

    return requestBuilder;
  }

  public static class Builder<T, S> {
    private static final URI DEFAULT_BASE_URL =
            URI.create("https://collector.telemetry.confluent.cloud");
    /**
     * Timeouts are held in milliseconds: 30000 for the whole request, 5000 for connecting.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(30);
    private static final int DEFAULT_CONNECT_TIMEOUT = (int) TimeUnit.SECONDS.toMillis(5);
    /**
     * Counts every request sent, including the first, not just the retries.
     */
    private static final int DEFAULT_MAX_ATTEMPTS = 3;
    /**
     * Zero or negative means no limit is passed to the HTTP client config; a positive value is
     * required whenever a rate limit is set.
     */
    private static final int DEFAULT_MAX_CONNECTIONS = -1;
    /**
     * Seconds, because submit applies it with TimeUnit.SECONDS.
     */
    private static final int DEFAULT_RETRY_DELAY = 5;
    /**
     * Zero or negative leaves rate limiting off.
     */
    private static final double DEFAULT_RATE_LIMIT_PER_SECOND = -1.0;
    private static final CompressionAlgorithm DEFAULT_COMPRESSION = CompressionAlgorithm.ZSTD;
    private static final String DEFAULT_CONTENT_TYPE = CONTENT_TYPE_X_PROTOBUF;

    private URI baseUrl = DEFAULT_BASE_URL;
    private String endpoint = V1_METRICS_ENDPOINT;
    private String contentType = DEFAULT_CONTENT_TYPE;
    private String acceptType = CONTENT_TYPE_X_PROTOBUF;

    /**
     * Default suppliers return null, which setDynamicCredentials treats as no credentials and no
     * proxy.
     */
    private Supplier<Credentials> credentialsSupplier = () -> null;
    private Supplier<ProxyConfig> proxyConfigSupplier = () -> null;
    private RequestSerializer<T> requestSerializer;
    private ResponseDeserializer<S> responseDeserializer;
    private CloseableRxHttpClient httpClient;

    private int requestTimeout = DEFAULT_REQUEST_TIMEOUT;
    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private int maxAttempts = DEFAULT_MAX_ATTEMPTS;
    private int maxConnections = DEFAULT_MAX_CONNECTIONS;
    private int retryDelay = DEFAULT_RETRY_DELAY;
    private double rateLimitPerSecond = DEFAULT_RATE_LIMIT_PER_SECOND;
    private CompressionAlgorithm compression = DEFAULT_COMPRESSION;

    /**
     * Lets a prebuilt client replace the one the constructor would otherwise create from this
     * builder's settings.
     */
    @VisibleForTesting
    Builder<T, S> setHttpClient(CloseableRxHttpClient httpClient) {
      this.httpClient = httpClient;
      return this;
    }

    public Builder<T, S> setRequestSerializer(RequestSerializer<T> requestSerializer) {
      checkNotNull(requestSerializer, "serializer must not be null");
      this.requestSerializer = requestSerializer;
      return this;
    }

    public Builder<T, S> setResponseDeserializer(ResponseDeserializer<S> responseDeserializer) {
      checkNotNull(responseDeserializer, "deserializer must not be null");
      this.responseDeserializer = responseDeserializer;
      return this;
    }

    public Builder<T, S> setBaseUrl(URI baseUrl) {
      this.baseUrl = Objects.requireNonNull(baseUrl, "baseUrl must not be null");
      return this;
    }

    public Builder<T, S> setCredentialsSupplier(Supplier<Credentials> credentialsSupplier) {
      this.credentialsSupplier = Objects.requireNonNull(credentialsSupplier,
              "credentialsSupplier must not be null");
      return this;
    }
    
    public Builder<T, S> setProxyConfigSupplier(Supplier<ProxyConfig> proxyConfigSupplier) {
      this.proxyConfigSupplier = Objects.requireNonNull(proxyConfigSupplier,
              "proxyConfigSupplier must not be null");
      return this;
    }

    /**
     * Read by the retry loop as the total number of tries per submit.
     */
    public Builder<T, S> setMaxAttempts(int maxAttempts) {
      this.maxAttempts = maxAttempts;
      return this;
    }

    public Builder<T, S> setMaxConnections(int maxConnections) {
      this.maxConnections = maxConnections;
      return this;
    }

    public Builder<T, S> setRateLimitPerSecond(double rateLimitPerSecond) {
      this.rateLimitPerSecond = rateLimitPerSecond;
      return this;
    }

    /**
     * Whole seconds to wait between a failed attempt and the next.
     */
    public Builder<T, S> setRetryDelay(int retryDelay) {
      this.retryDelay = retryDelay;
      return this;
    }

    /**
     * Milliseconds, passed to the client config only when no client was injected.
     */
    public Builder<T, S> setRequestTimeout(int requestTimeout) {
      this.requestTimeout = requestTimeout;
      return this;
    }

    public Builder<T, S> setConnectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }

    public Builder<T, S> setCompression(CompressionAlgorithm compression) {
      this.compression = compression;
      return this;
    }

    public Builder<T, S> setEndpoint(String endpoint) {
      checkNotNull(endpoint);
      this.endpoint = endpoint;
      return this;
    }

    public Builder<T, S> setContentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    public Builder<T, S> setAcceptType(String acceptType) {
      this.acceptType = acceptType;
      return this;
    }


    /**
     * Only the serializer and deserializer are required; every other setting has a default.
     */
    public TelemetryHttpClient<T, S> build() {
      checkState(
              responseDeserializer != null,
              "Must specify a deserializer when building %s",
              TelemetryHttpClient.class);

      checkState(
              requestSerializer != null,
              "Must specify a serializer when building %s",
              TelemetryHttpClient.class);

      return new TelemetryHttpClient<>(this);
    }
  }
}
