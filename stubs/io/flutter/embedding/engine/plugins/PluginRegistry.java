// Stand-in for the Flutter embedding: PluginRegistry, the engine's plugins.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;

public interface PluginRegistry {
  /** Attaches the plugin to the engine. */
  void add(@NonNull FlutterPlugin plugin);
}
