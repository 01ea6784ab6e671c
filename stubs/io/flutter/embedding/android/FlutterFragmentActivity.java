// Stand-in for the Flutter embedding: FlutterFragmentActivity, an androidx FragmentActivity that
// makes its FlutterEngine in onCreate, lets the subclass configure it, and destroys it with the
// activity. It shows no Flutter view.
package io.flutter.embedding.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
  @Nullable private FlutterEngine flutterEngine;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    flutterEngine = new FlutterEngine(this);
    configureFlutterEngine(flutterEngine);
  }

  /** Subclasses register their channels and plugins on the engine here. */
  public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {}

  /** The engine, or null before onCreate and after onDestroy. */
  @Nullable
  public FlutterEngine getFlutterEngine() {
    return flutterEngine;
  }

  @Override
  protected void onDestroy() {
    if (flutterEngine != null) {
      flutterEngine.destroy();
      flutterEngine = null;
    }
    super.onDestroy();
  }
}
