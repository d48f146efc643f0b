// Stand-in for the host runtime's value conversions.
package com.konylabs.api.util;

public class CommonUtil {
  /** Type 2 gives a String, type 1 a Double (numbers and numeric text); anything else the default. */
  public static Object ЧЧ0427Ч0427ЧЧ0427(Object value, int type, Object defaultValue) {
    if (type == 1) {
      if (value instanceof Number) {
        return ((Number) value).doubleValue();
      }
      if (value instanceof String) {
        try {
          return Double.valueOf(((String) value).trim());
        } catch (NumberFormatException e) {
          // Not a number: the default below.
        }
      }
      return ((Number) defaultValue).doubleValue();
    }
    if (value instanceof String || value instanceof Number || value instanceof Boolean) {
      return value.toString();
    }
    return defaultValue.toString();
  }

  /** A Boolean for booleans and "true" or "false", else null. */
  public static Object ЧЧЧЧЧ0427Ч0427(Object value) {
    if (value instanceof Boolean) {
      return value;
    }
    if ("true".equals(value) || "false".equals(value)) {
      return Boolean.valueOf((String) value);
    }
    return null;
  }
}
