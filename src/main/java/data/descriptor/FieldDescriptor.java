/*
 * Pairs a field name with annotations keyed by their annotation type. Instances are made directly,
 * through of with no annotations, or through Builder, which gathers annotations and hands a frozen
 * copy to each built descriptor. Equality and hash cover both the name and the annotation map.
 */
package data.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
  public final Map properties;
  public final String name;
  public static final class Builder {
    public final String name;
    public Map properties;
    public Builder(String name) {
      this.name = name;
      properties = null;
    }
    public FieldDescriptor build(){
      // Copies before wrapping, so later addProperty calls on this builder don't change
      // descriptors it already built.
      FieldDescriptor fd = new FieldDescriptor(name, properties==null?
        Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(properties)));
      return fd;
    }
    public Builder addProperty(Annotation o) {
      if (properties==null) properties = new HashMap<>();
      // Keyed by annotationType, so a second annotation of the same type replaces the first.
      properties.put(o.annotationType(), o);
      return this;
    }
  }
  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }
  public static Builder builder(String name) {
    return new Builder(name);
  }
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }
  public String getName() { return name; }
  /**
   * Returns null when no annotation of that type was added.
   */
  public Annotation getProperty(Class annotationClass) { return (Annotation)properties.get(annotationClass); }
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FieldDescriptor)) return false;
    FieldDescriptor fd = (FieldDescriptor)other;
    return name.equals(fd.name) && properties.equals(fd.properties);
  }
  public int hashCode() { return (31*name.hashCode()  +  properties.hashCode()); }
  public String toString() { return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}"; }
}
