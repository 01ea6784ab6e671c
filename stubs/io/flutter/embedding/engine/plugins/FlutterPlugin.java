// Stand-in for the Flutter embedding: FlutterPlugin, a plugin attached to an engine, and the
// binding that gives it the application context and the engine's platform-side messenger.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
  void onAttachedToEngine(@NonNull FlutterPluginBinding binding);

  void onDetachedFromEngine(@NonNull FlutterPluginBinding binding);

  class FlutterPluginBinding {
    private final Context applicationContext;
    private final BinaryMessenger binaryMessenger;

    public FlutterPluginBinding(
        @NonNull Context applicationContext, @NonNull BinaryMessenger binaryMessenger) {
      this.applicationContext = applicationContext;
      this.binaryMessenger = binaryMessenger;
    }

    @NonNull
    public Context getApplicationContext() {
      return applicationContext;
    }

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
      return binaryMessenger;
    }
  }
}
