// Stand-in for ARCore: TrackingState of the Earth.
package com.google.ar.core;

public enum TrackingState {
  TRACKING,
  PAUSED,
  STOPPED
}
