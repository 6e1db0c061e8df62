// Stand-in for TakePhoto's TImage, written from the app's callers (used only as a list element type).
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
}
