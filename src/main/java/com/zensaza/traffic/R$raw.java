/*
 * Holds one constant integer identifier in a final, uninstantiable class.
 */
package com.zensaza.traffic;

public final class R$raw {
  public static final int keep = 2131689472;

  private R$raw() {}
}
