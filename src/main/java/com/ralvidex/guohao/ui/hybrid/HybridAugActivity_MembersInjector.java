/*
 * Writes the Gson dependency directly into a HybridAugActivity's package-visible gson field.
 */
package com.ralvidex.guohao.ui.hybrid;

import com.google.gson.Gson;

public final class HybridAugActivity_MembersInjector {

  public static void injectGson(HybridAugActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
