/*
 * Teaches Jackson to read and write Kafka's ACL classes, which carry no Jackson annotations. It
 * attaches mix-in classes whose annotations Jackson applies to the real types and which are never
 * themselves instantiated. Each mix-in names the real constructor's parameters for reading and the
 * real accessor methods for writing. The module must be registered on the ObjectMapper before that
 * mapper handles these types.
 */
package io.confluent.rbacapi.jackson;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.apache.kafka.common.acl.AccessControlEntry;
import org.apache.kafka.common.acl.AccessControlEntryFilter;
import org.apache.kafka.common.acl.AclBinding;
import org.apache.kafka.common.acl.AclBindingFilter;
import org.apache.kafka.common.acl.AclOperation;
import org.apache.kafka.common.acl.AclPermissionType;
import org.apache.kafka.common.resource.PatternType;
import org.apache.kafka.common.resource.ResourcePattern;
import org.apache.kafka.common.resource.ResourcePatternFilter;
import org.apache.kafka.common.resource.ResourceType;

/**
 * Jackson module for the Kafka ACL types the service reads and writes, through mix-ins on their
 * constructors and accessors:
 * {"pattern": {"resourceType": "TOPIC", "name": "t", "patternType": "LITERAL"},
 *  "entry": {"principal": "User:a", "host": "*", "operation": "READ", "permissionType": "ALLOW"}}
 * and the same shape with "patternFilter"/"entryFilter" for filters.
 */
public class MdsJacksonModule extends SimpleModule {

  public MdsJacksonModule() {
    super("MdsJacksonModule");
    // Each target needs its own mix-in, because nested values are resolved through their own
    // mix-ins. For example, the pattern inside a binding uses PatternMixin.
    setMixInAnnotation(AclBinding.class, AclBindingMixin.class);
    setMixInAnnotation(ResourcePattern.class, PatternMixin.class);
    setMixInAnnotation(AccessControlEntry.class, EntryMixin.class);
    setMixInAnnotation(AclBindingFilter.class, AclBindingFilterMixin.class);
    setMixInAnnotation(ResourcePatternFilter.class, PatternFilterMixin.class);
    setMixInAnnotation(AccessControlEntryFilter.class, EntryFilterMixin.class);
  }

  /**
   * Turning off getter, is-getter and field detection leaves only the annotated accessors. Boolean
   * helpers such as isUnknown therefore never become JSON properties.
   */
  @JsonAutoDetect(getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE,
      fieldVisibility = Visibility.NONE)
  abstract static class AclBindingMixin {
    /**
     * The signature mirrors the AclBinding(ResourcePattern, AccessControlEntry) constructor. A
     * mix-in constructor only applies when its parameter types match a real one.
     */
    @JsonCreator
    AclBindingMixin(@JsonProperty("pattern") ResourcePattern pattern,
                    @JsonProperty("entry") AccessControlEntry entry) {
    }

    /**
     * The JSON property names come from the accessor names, giving "pattern" and "entry".
     */
    @JsonProperty
    abstract ResourcePattern pattern();

    @JsonProperty
    abstract AccessControlEntry entry();
  }

  @JsonAutoDetect(getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE,
      fieldVisibility = Visibility.NONE)
  abstract static class PatternMixin {
    /**
     * Mirrors ResourcePattern's constructor. The enums are read and written by constant name, for
     * example "TOPIC" and "LITERAL".
     */
    @JsonCreator
    PatternMixin(@JsonProperty("resourceType") ResourceType resourceType,
                 @JsonProperty("name") String name,
                 @JsonProperty("patternType") PatternType patternType) {
    }

    @JsonProperty
    abstract ResourceType resourceType();

    @JsonProperty
    abstract String name();

    @JsonProperty
    abstract PatternType patternType();
  }

  @JsonAutoDetect(getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE,
      fieldVisibility = Visibility.NONE)
  abstract static class EntryMixin {
    /**
     * Mirrors AccessControlEntry's constructor. The principal stays a plain string such as
     * "User:a".
     */
    @JsonCreator
    EntryMixin(@JsonProperty("principal") String principal, @JsonProperty("host") String host,
               @JsonProperty("operation") AclOperation operation,
               @JsonProperty("permissionType") AclPermissionType permissionType) {
    }

    @JsonProperty
    abstract String principal();

    @JsonProperty
    abstract String host();

    @JsonProperty
    abstract AclOperation operation();

    @JsonProperty
    abstract AclPermissionType permissionType();
  }

  @JsonAutoDetect(getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE,
      fieldVisibility = Visibility.NONE)
  abstract static class AclBindingFilterMixin {
    /**
     * Mirrors AclBindingFilter's constructor; the nested filters are read through the two filter
     * mix-ins below.
     */
    @JsonCreator
    AclBindingFilterMixin(@JsonProperty("patternFilter") ResourcePatternFilter patternFilter,
                          @JsonProperty("entryFilter") AccessControlEntryFilter entryFilter) {
    }

    @JsonProperty
    abstract ResourcePatternFilter patternFilter();

    @JsonProperty
    abstract AccessControlEntryFilter entryFilter();
  }

  /**
   * Reuses PatternMixin's accessor annotations, which fit because ResourcePatternFilter has the
   * same three accessors. The constructor is redeclared because constructors are not inherited.
   */
  abstract static class PatternFilterMixin extends PatternMixin {
    @JsonCreator
    PatternFilterMixin(@JsonProperty("resourceType") ResourceType resourceType,
                       @JsonProperty("name") String name,
                       @JsonProperty("patternType") PatternType patternType) {
      super(resourceType, name, patternType);
    }
  }

  /**
   * Follows the same approach for AccessControlEntryFilter, whose accessors match those of
   * AccessControlEntry.
   */
  abstract static class EntryFilterMixin extends EntryMixin {
    @JsonCreator
    EntryFilterMixin(@JsonProperty("principal") String principal,
                     @JsonProperty("host") String host,
                     @JsonProperty("operation") AclOperation operation,
                     @JsonProperty("permissionType") AclPermissionType permissionType) {
      super(principal, host, operation, permissionType);
    }
  }
}
