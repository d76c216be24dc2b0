/*
 * Outer holder class that cannot be instantiated; registerAllExtensions adds nothing.
 */
package com.sec.soloist.driver;

public final class Message {
  private Message() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
