package net.obj;

import java.util.HashMap;

/** Stand-in for the shared selection-address object: the fields (CAM_OFE_...) of one address where candidates are selected; the offer's first one is its main address. */
public class InfoDireccionSeleccion extends HashMap {
}
