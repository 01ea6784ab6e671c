// Stand-in for the Flutter embedding: FlutterEngine. It runs no Dart code; it holds the message
// pipe (DartExecutor) whose Dart side a test or the app's start plays, and the attached plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final List<FlutterPlugin> plugins = new ArrayList<>();
  private final FlutterPlugin.FlutterPluginBinding pluginBinding;
  private final PluginRegistry pluginRegistry;

  public FlutterEngine(@NonNull Context context) {
    pluginBinding =
        new FlutterPlugin.FlutterPluginBinding(
            context.getApplicationContext(), dartExecutor.getBinaryMessenger());
    pluginRegistry =
        plugin -> {
          plugins.add(plugin);
          plugin.onAttachedToEngine(pluginBinding);
        };
  }

  @NonNull
  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  @NonNull
  public PluginRegistry getPlugins() {
    return pluginRegistry;
  }

  /** Detaches every plugin. */
  public void destroy() {
    for (FlutterPlugin plugin : plugins) {
      plugin.onDetachedFromEngine(pluginBinding);
    }
    plugins.clear();
  }
}
