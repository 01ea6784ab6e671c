// Stand-in for ARCore: Config, the session settings. Only the geospatial mode is kept.
package com.google.ar.core;

public class Config {
  public enum GeospatialMode {
    DISABLED,
    ENABLED
  }

  private GeospatialMode geospatialMode = GeospatialMode.DISABLED;

  public Config(Session session) {}

  public GeospatialMode getGeospatialMode() {
    return geospatialMode;
  }

  public Config setGeospatialMode(GeospatialMode geospatialMode) {
    this.geospatialMode = geospatialMode;
    return this;
  }
}
