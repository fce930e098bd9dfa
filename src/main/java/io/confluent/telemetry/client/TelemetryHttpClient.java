/*
 * Sends telemetry payloads as compressed HTTP POST requests and reports each outcome as an RxJava
 * Single. The nested Builder collects the endpoint, headers, timeouts, retry and rate-limit
 * settings, serializer and deserializer. The constructor then either adopts an injected
 * CloseableRxHttpClient or builds an async HTTP client from those settings. Each submit serializes
 * and compresses the payload, adds credentials and proxy settings fetched fresh from suppliers,
 * and posts the request. It turns non-2xx statuses into errors, retries after a fixed delay up to
 * maxAttempts, and relays the final result through a subject.
 */
package io.confluent.telemetry.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import io.confluent.shaded.io.confluent.telemetry.client.CloseableRxHttpClient;
import io.confluent.shaded.io.confluent.telemetry.client.CompressionAlgorithm;
import io.confluent.shaded.io.confluent.telemetry.client.Compressor;
import io.confluent.shaded.io.confluent.telemetry.client.Credentials;
import io.confluent.shaded.io.confluent.telemetry.client.ProxyConfig;
import io.confluent.shaded.io.confluent.telemetry.client.RequestSerializer;
import io.confluent.shaded.io.confluent.telemetry.client.ResponseDeserializer;
import io.confluent.shaded.io.confluent.telemetry.client.TelemetryClientException;
import io.confluent.shaded.io.confluent.telemetry.client.TelemetryHttpResponse;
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
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpStatusClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T is the request payload type handed to the RequestSerializer, and S is the body type produced
 * by the ResponseDeserializer for successful responses.
 */
public class TelemetryHttpClient<T, S> implements AutoCloseable {
  public static final String V1_METRICS_ENDPOINT = "/v1/metrics";
  private static final Logger logger = LoggerFactory.getLogger(TelemetryHttpClient.class);
  private static final String CONTENT_TYPE_X_PROTOBUF = "application/x-protobuf";
  private static final String OPENCENSUS_PROTO =
      "opencensus.proto.agent.metrics.v1";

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

  private TelemetryHttpClient(Builder<T, S> builder) {
    this.requestUrl = builder.baseUrl + builder.endpoint;
    this.credentialsSupplier = builder.credentialsSupplier;
    this.contentType = builder.contentType;
    this.acceptType = builder.acceptType;
    this.maxAttempts = builder.maxAttempts;
    this.retryDelay = builder.retryDelay;
    // One compressor is created per client and reused for every submit, each call wrapping a fresh
    // output stream.
    this.compressor = builder.compression.createCompressor();
    this.requestSerializer = builder.requestSerializer;
    this.responseDeserializer = builder.responseDeserializer;
    this.proxyConfigSupplier = builder.proxyConfigSupplier;

    // An injected client is used as is, so the timeout, connection and rate-limit settings below
    // do not apply to it.
    if (builder.httpClient != null) {
      this.httpClient = builder.httpClient;
    } else {
      // Library-level retries are set to zero so that the only retries are the ones in submit's
      // retryWhen; otherwise each of those attempts could multiply into several network requests.
      DefaultAsyncHttpClientConfig.Builder config =
          Dsl.config()
              .setRequestTimeout(builder.requestTimeout)
              .setConnectTimeout(builder.connectTimeout)
              .setMaxRequestRetry(0);

      // Non-positive values, including the default of -1, leave the library's own connection limit
      // in place.
      if (builder.maxConnections > 0) {
        config.setMaxConnections(builder.maxConnections);
      }

      // Rate limiting is off unless the value is positive; the default -1.0 skips it.
      if (builder.rateLimitPerSecond > 0) {
        // The rate limiting filter is created with maxConnections, so it must be set
        if (builder.maxConnections <= 0) {
          throw new TelemetryClientException(
              "Failed to create RateLimitedThrottleRequestFilter. MaxConnections needs to be "
                  + "set to a positive value before adding the RateLimitedThrottleRequestFilter.");
        }
        config.addRequestFilter(
            new RateLimitedThrottleRequestFilter(
                builder.maxConnections, builder.rateLimitPerSecond
            )
        );
      }

      this.httpClient = new CloseableRxHttpClient(Dsl.asyncHttpClient(config));
    }
  }

  @Override
  public void close() throws IOException {
    httpClient.close();
  }

  /**
   * The serializer writes into the compressor's wrapping stream, and try-with-resources closes
   * that stream before the buffer is read, so any trailing compressed data is flushed into baos
   * first.
   */
  private byte[] serializeAndCompress(T message) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try (OutputStream encodingOutputStream = compressor.compress(baos)) {
      requestSerializer.serialize(encodingOutputStream, message);
    }
    return baos.toByteArray();
  }

  /**
   * The request is subscribed inside this call, so sending starts immediately rather than when the
   * caller subscribes to the returned Single. A serialization failure yields an already failed
   * Single without any network request.
   */
  public Single<TelemetryHttpResponse<S>> submit(T payload) {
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
        .setHeader(HttpHeaderNames.CONTENT_ENCODING, compressor.getHttpHeaderValue())
        .setHeader(HttpHeaderNames.CONTENT_TYPE, contentType)
        .setHeader(HttpHeaderNames.ACCEPT, acceptType)
        .setBody(messageBytes);
    // Credentials and proxy are resolved on every submit, so values changed in the suppliers take
    // effect on the next request.
    requestBuilder = setDynamicCredentials(requestBuilder);
    Request request = requestBuilder.build();
    Disposable disposable = httpClient.prepare(request)
        .doOnSubscribe(it -> logger.debug("Submitting payload to {}", requestUrl))
        .map(response -> {
          // HttpStatusClass groups codes by hundreds: 204 counts as SUCCESS, while 301 or 503
          // throw here, and that exception feeds the retry logic below like a network error.
          if (HttpStatusClass.valueOf(response.getStatusCode()) != HttpStatusClass.SUCCESS) {
            throw new TelemetryClientException(
                String.format(
                    "%d %s: %s",
                    response.getStatusCode(), response.getStatusText(), response.toString()
                )
            );
          }

          // An exception thrown by the deserializer also reaches retryWhen and causes the request
          // to be sent again.
          return new TelemetryHttpResponse<>(
              response, responseDeserializer.deserialize(response.getResponseBodyAsByteBuffer()));
        })
        .retryWhen(
            exceptions -> Flowable.zip(
                exceptions,
                Flowable.range(1, maxAttempts),
                (ex, attempt) -> {
                  // zip pairs each error with the next number from range(1, maxAttempts). With
                  // maxAttempts 3, the first and second errors are logged and retried, and the
                  // third reaches attempt 3 and throws, ending the chain after three requests in
                  // total. With maxAttempts 1, the first error throws at once.
                  if (attempt >= maxAttempts) {
                    throw new TelemetryClientException(
                        String.format(
                            "Failed to submit metrics after %d attempt(s). Last error: %s",
                            maxAttempts,
                            ex
                        ),
                        ex);
                  } else {
                    logger.warn(
                        "Error submitting metrics (attempt {} of {}, will retry in {} "
                            + "second(s)...): {}",
                        attempt, maxAttempts, retryDelay, ex
                    );
                    // Emitting the error as a value, after the delay of retryDelay seconds, makes
                    // retryWhen resubscribe to prepare(request), resending the same built request
                    // with the same bytes and credentials.
                    return ex;
                  }
                }
            ).delay(retryDelay, TimeUnit.SECONDS)
        )
        .subscribe(
            response -> {
              logger.debug("Successfully submitted metrics to {}", requestUrl);
              // The subject holds the single result, so a caller that subscribes later still
              // receives it.
              subject.onSuccess(response);
            },
            exception -> {
              logger.error("Failed to submit metrics to {}", requestUrl, exception);
              String msg = String.format("Failed to submit metrics to %s: %s", requestUrl, exception);
              // A TelemetryClientException, such as the attempts-exhausted one that already names
              // the last error, is passed through unchanged; any other exception is wrapped with
              // the request URL.
              subject.onError(
                  exception instanceof TelemetryClientException
                      ? exception : new TelemetryClientException(msg, exception)
              );
            }
        );

    // Disposing the returned Single disposes the inner subscription, stopping an in-flight request
    // or a pending retry delay.
    return subject.doOnDispose(() -> disposable.dispose());
  }

  @VisibleForTesting
  RequestBuilder setDynamicCredentials(RequestBuilder requestBuilder) {
    Credentials credentials = credentialsSupplier.get();
    if (credentials != null) {
      requestBuilder.setRealm(
          Dsl.basicAuthRealm(
              credentials.getUsername(), credentials.getPassword())
              .setUsePreemptiveAuth(true));
    }

    ProxyConfig proxyConfig = proxyConfigSupplier.get();
    if (proxyConfig != null) {
      URI proxyUrl = proxyConfig.getProxyUrl();
      // Only host and port of the proxy URL are used; a URL without an explicit port yields -1
      // from URI.getPort.
      ProxyServer.Builder proxyServer =
          Dsl.proxyServer(proxyUrl.getHost(), proxyUrl.getPort());

      Credentials proxyCredentials = proxyConfig.getProxyCredentials();
      if (proxyCredentials != null) {
        proxyServer.setRealm(
            Dsl.basicAuthRealm(
                proxyCredentials.getUsername(), proxyCredentials.getPassword())
                .setUsePreemptiveAuth(true));
      }

      // Proxy credentials go on the proxy server's realm, separate from the request realm set
      // above.
      requestBuilder.setProxyServer(proxyServer);
    }
    return requestBuilder;
  }

  /**
   * Holds mutable defaults until build; each setter returns this for chaining, and build requires
   * both a serializer and a deserializer.
   */
  public static class Builder<T, S> {
    private static final URI DEFAULT_BASE_URL =
        URI.create("https://collector.telemetry.confluent.cloud");
    /**
     * Timeouts are in milliseconds: 30000 for the request and 5000 for connecting.
     */
    private static final int DEFAULT_REQUEST_TIMEOUT =
        (int) TimeUnit.SECONDS.toMillis(30L);
    private static final int DEFAULT_CONNECT_TIMEOUT =
        (int) TimeUnit.SECONDS.toMillis(5L);
    private static final int DEFAULT_MAX_ATTEMPTS = 3;
    private static final int DEFAULT_MAX_CONNECTIONS = -1;
    /**
     * Seconds, since submit delays retries with TimeUnit.SECONDS.
     */
    private static final int DEFAULT_RETRY_DELAY = 5;
    private static final double DEFAULT_RATE_LIMIT_PER_SECOND = -1.0;
    private static final CompressionAlgorithm DEFAULT_COMPRESSION = CompressionAlgorithm.ZSTD;
    /**
     * Resolves to "application/x-protobuf;messageType=opencensus.proto.agent.metrics.v1".
     */
    private static final String DEFAULT_CONTENT_TYPE =
        CONTENT_TYPE_X_PROTOBUF + ";messageType=" + OPENCENSUS_PROTO;

    private URI baseUrl = DEFAULT_BASE_URL;
    private String endpoint = V1_METRICS_ENDPOINT;
    private String contentType = DEFAULT_CONTENT_TYPE;
    private String acceptType = CONTENT_TYPE_X_PROTOBUF;
    /**
     * The default suppliers return null, so requests carry no credentials and go out without a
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
     * When set, the constructor skips building its own client, so requestTimeout, connectTimeout,
     * maxConnections and rateLimitPerSecond have no effect.
     */
    @VisibleForTesting
    Builder<T, S> setHttpClient(CloseableRxHttpClient httpClient) {
      this.httpClient = httpClient;
      return this;
    }

    public Builder<T, S> setRequestSerializer(RequestSerializer<T> requestSerializer) {
      Preconditions.checkNotNull(requestSerializer, "serializer must not be null");
      this.requestSerializer = requestSerializer;
      return this;
    }

    public Builder<T, S> setResponseDeserializer(ResponseDeserializer<S> responseDeserializer) {
      Preconditions.checkNotNull(responseDeserializer, "deserializer must not be null");
      this.responseDeserializer = responseDeserializer;
      return this;
    }

    public Builder<T, S> setBaseUrl(URI baseUrl) {
      this.baseUrl = Objects.requireNonNull(baseUrl, "baseUrl must not be null");
      return this;
    }

    public Builder<T, S> setCredentialsSupplier(Supplier<Credentials> credentialsSupplier) {
      this.credentialsSupplier =
          Objects.requireNonNull(credentialsSupplier, "credentialsSupplier must not be null");
      return this;
    }

    public Builder<T, S> setProxyConfigSupplier(Supplier<ProxyConfig> proxyConfigSupplier) {
      this.proxyConfigSupplier =
          Objects.requireNonNull(proxyConfigSupplier, "proxyConfigSupplier must not be null");
      return this;
    }

    /**
     * Counts total requests including the first, not extra retries: 3 means one send plus up to
     * two retries.
     */
    public Builder<T, S> setMaxAttempts(int maxAttempts) {
      this.maxAttempts = maxAttempts;
      return this;
    }

    public Builder<T, S> setMaxConnections(int maxConnections) {
      this.maxConnections = maxConnections;
      return this;
    }

    /**
     * Needs a positive maxConnections as well when no client is injected, since the constructor
     * passes both to the throttle filter.
     */
    public Builder<T, S> setRateLimitPerSecond(double rateLimitPerSecond) {
      this.rateLimitPerSecond = rateLimitPerSecond;
      return this;
    }

    public Builder<T, S> setRetryDelay(int retryDelay) {
      this.retryDelay = retryDelay;
      return this;
    }

    public Builder<T, S> setRequestTimeout(int requestTimeout) {
      this.requestTimeout = requestTimeout;
      return this;
    }

    public Builder<T, S> setConnectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }

    /**
     * Not null-checked here; a null surfaces only in build, when the constructor calls
     * createCompressor on it.
     */
    public Builder<T, S> setCompression(CompressionAlgorithm compression) {
      this.compression = compression;
      return this;
    }

    public Builder<T, S> setEndpoint(String endpoint) {
      Preconditions.checkNotNull(endpoint);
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
     * The deserializer is checked before the serializer. Because the constructor runs here too,
     * build can also throw TelemetryClientException when a rate limit is set without a positive
     * maxConnections.
     */
    public TelemetryHttpClient<T, S> build() {
      Preconditions.checkState(
          responseDeserializer != null, "Must specify a deserializer when building %s",
          TelemetryHttpClient.class);
      Preconditions.checkState(
          requestSerializer != null, "Must specify a serializer when building %s",
          TelemetryHttpClient.class);
      return new TelemetryHttpClient<>(this);
    }
  }
}
