/*
 * Supplies Jersey with a validation config whose parameter name provider relabels resource method
 * parameters with the names their JAX-RS annotations give, so violation messages point at the
 * request's own parameter names.
 */
package io.confluent.rbacapi.validation.v1;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.validation.ParameterNameProvider;
import javax.validation.Validation;
import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.ext.ContextResolver;

import org.glassfish.jersey.server.validation.ValidationConfig;

/**
 * Jersey's validation config for the resources: violations on request parameters are reported
 * under the names the request uses ({roleName}, ?resourceType=...) rather than arg0, arg1.
 */
public class MDSValidationConfigurationContextResolver
    implements ContextResolver<ValidationConfig> {

  @Override
  public ValidationConfig getContext(Class<?> type) {
    // Returns the same kind of config for any type that is asked for, built fresh on each call.
    return new ValidationConfig().parameterNameProvider(new RequestParameterNameProvider());
  }

  static class RequestParameterNameProvider implements ParameterNameProvider {
    /**
     * The default provider supplies the fallback names for parameters that carry no JAX-RS
     * annotation.
     */
    private final ParameterNameProvider defaults =
        Validation.byDefaultProvider().configure().getDefaultParameterNameProvider();

    @Override
    public List<String> getParameterNames(Constructor<?> constructor) {
      return names(constructor, defaults.getParameterNames(constructor));
    }

    @Override
    public List<String> getParameterNames(Method method) {
      return names(method, defaults.getParameterNames(method));
    }

    private static List<String> names(Executable executable, List<String> defaultNames) {
      List<String> names = new ArrayList<>(defaultNames);
      Annotation[][] annotations = executable.getParameterAnnotations();
      for (int i = 0; i < annotations.length && i < names.size(); i++) {
        for (Annotation annotation : annotations[i]) {
          String name = annotation instanceof PathParam ? ((PathParam) annotation).value()
              : annotation instanceof QueryParam ? ((QueryParam) annotation).value()
              : annotation instanceof HeaderParam ? ((HeaderParam) annotation).value()
              : annotation instanceof FormParam ? ((FormParam) annotation).value() : null;
          if (name != null) {
            names.set(i, name);
          }
        }
      }
      return names;
    }
  }
}
