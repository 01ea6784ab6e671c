// Stand-in for ARCore: Frame, what Session.update() returns. No camera image is kept.
package com.google.ar.core;

public class Frame {
  Frame() {}
}
