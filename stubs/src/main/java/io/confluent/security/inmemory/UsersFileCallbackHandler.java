// Stand-in for the broker's LDAP login callback handler (an AuthenticateCallbackHandler): checks
// SASL/PLAIN-style name and password callbacks against a users file named by the starter's
// "ldap.users.file" property (lines of user=password).
package io.confluent.security.inmemory;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;

import org.apache.kafka.common.security.auth.AuthenticateCallbackHandler;
import org.apache.kafka.common.security.plain.PlainAuthenticateCallback;

public class UsersFileCallbackHandler implements AuthenticateCallbackHandler {
  public static final String USERS_FILE_CONFIG = "ldap.users.file";

  private final Properties users = new Properties();

  @Override
  public void configure(Map<String, ?> configs, String saslMechanism,
                        List<AppConfigurationEntry> jaasConfigEntries) {
    Object path = configs.get(USERS_FILE_CONFIG);
    if (path != null) {
      try (Reader reader = Files.newBufferedReader(Paths.get(path.toString()))) {
        users.load(reader);
      } catch (IOException e) {
        throw new UncheckedIOException("Cannot read users file " + path, e);
      }
    }
  }

  @Override
  public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
    String name = null;
    for (Callback callback : callbacks) {
      if (callback instanceof NameCallback) {
        NameCallback nameCallback = (NameCallback) callback;
        name = nameCallback.getName() != null ? nameCallback.getName()
            : nameCallback.getDefaultName();
      } else if (callback instanceof PlainAuthenticateCallback) {
        PlainAuthenticateCallback plain = (PlainAuthenticateCallback) callback;
        String expected = name == null ? null : users.getProperty(name);
        plain.authenticated(expected != null && expected.equals(new String(plain.password())));
      } else {
        throw new UnsupportedCallbackException(callback);
      }
    }
  }

  @Override
  public void close() {
  }
}
