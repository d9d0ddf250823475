package net.obj;

import java.util.HashMap;

/** Stand-in for the shared request object of the candidates module (solicitud): its field map (CAM_SOL_...). */
public class InfoSoli extends HashMap {
}
