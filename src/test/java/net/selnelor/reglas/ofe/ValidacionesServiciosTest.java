/*
 * Checks ValidacionesServicios on two levels. The register methods validate one service row from
 * its dialog against the rows already in the list. The list methods validate a whole list of
 * required, started, offered or second-offered services. Each row's posicion decides whether an
 * equal code already in the list is a duplicate. The required, started and offered areas report
 * duplicates as EROFE0191, EROFE0422 and EROFE0192.
 */
package net.selnelor.reglas.ofe;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;


import org.junit.Test;

/** Services required, started, offered and provided by an offer: one row at a time, and the whole list. */
public class ValidacionesServiciosTest extends ReglaTest {


	/**
	 * Returns a growable ArrayList of the rows, since Arrays.asList alone gives a fixed-size list.
	 */
	private static ArrayList filas(HashMap... filas) {
		return new ArrayList(Arrays.asList(filas));
	}

	/** validaRegistroServiciosRequeridos without specialty; the list holds one row, service 01 required in form 1. */
	private boolean requerido(String cod, String forma, String area, String familia, String posicion, String estado, String ini, String fin) {
		// The saved row sits at posicion 1. So a new 01 at posicion 2 is a duplicate, while
		// posicion 1 with state 1 is that same row being edited.
		ArrayList lista = filas(fila("CAM_OFE_COD_SER_REQ", "01", "CAM_OFE_FOR_REQ_SER_REQ", "1", "posicion", "1"));
		return ValidacionesServicios.validaRegistroServiciosRequeridos(nuevo(), TV, cod, forma, null, area, familia, posicion, estado, ini, fin, lista);
	}

	@Test
	public void servicioRequerido() {
		// Service 02 in form 2, with area 01, family ADG and a ten-day period, passes. An empty
		// code gives EROFE0002, and code 99 or form 9 gives EROFE0003.
		pasa(requerido("02", "2", "01", "ADG", "2", null, dia(1), dia(10)));
		falla("EROFE0002", requerido(null, "1", null, null, "2", null, null, null));
		falla("EROFE0003", requerido("99", "1", null, null, "2", null, null, null));
		falla("EROFE0003", requerido("02", "9", null, null, "2", null, null, null));
		// The return value is ignored here. The unknown family XXX is checked through the error
		// map that ip exposes.
		requerido("02", "1", null, "XXX", "2", null, null, null);
		assertTrue(ip.getMapaMsgErrores().contieneError("EROFE0003"));
		// the period needs both dates, start not after end
		falla("EROFE0423", requerido("02", "1", null, null, "2", null, dia(1), null));
		falla("EROFE0424", requerido("02", "1", null, null, "2", null, dia(10), dia(1)));
		// Start and end on the same day pass, so the period only has to not be reversed.
		pasa(requerido("02", "1", null, null, "2", null, dia(1), dia(1)));
		// the same service twice, but not the row being edited against itself
		falla("EROFE0191", requerido("01", "1", null, null, "2", null, null, null));
		pasa(requerido("01", "1", null, null, "1", "1", null, null));
	}

	@Test
	public void servicioIniciadoYPrestado() {
		// Started services: a new 02 passes, an empty code gives EROFE0002, and 01 at posicion 2
		// repeats the saved 01 and gives EROFE0422.
		ArrayList iniciados = filas(fila("CAM_OFE_COD_SER_INI", "01", "posicion", "1"));
		pasa(ValidacionesServicios.validaRegistroServiciosIniciados(nuevo(), TV, "02", null, null, null, null, "2", null, null, null, iniciados));
		falla("EROFE0002", ValidacionesServicios.validaRegistroServiciosIniciados(nuevo(), TV, null, null, null, null, null, "2", null, null, null, iniciados));
		falla("EROFE0422", ValidacionesServicios.validaRegistroServiciosIniciados(nuevo(), TV, "01", null, null, null, null, "2", null, null, null, iniciados));

		ArrayList prestados = filas(fila("CAM_OFE_COD_SER_OFR", "01", "posicion", "1"));
		// Offered services with two codes of 1 and a past period pass. A 9 in either of those
		// positions gives EROFE0003, an end date without a start EROFE0423, and a repeated 01
		// EROFE0192.
		pasa(ValidacionesServicios.validaRegistroServiciosOfrecidos(nuevo(), "05", "1", "1", null, "2", null, prestados, dia(-10), dia(-1), TV));
		falla("EROFE0003", ValidacionesServicios.validaRegistroServiciosOfrecidos(nuevo(), "05", "9", null, null, "2", null, prestados, null, null, TV));
		falla("EROFE0003", ValidacionesServicios.validaRegistroServiciosOfrecidos(nuevo(), "05", null, "9", null, "2", null, prestados, null, null, TV));
		// a service outside the training ones (codes 30-34) has no specialty
		falla("EROFE0003", ValidacionesServicios.validaRegistroServiciosOfrecidos(nuevo(), "05", null, null, "ADGG0208", "2", null, prestados, null, null, TV));
		falla("EROFE0423", ValidacionesServicios.validaRegistroServiciosOfrecidos(nuevo(), "05", null, null, null, "2", null, prestados, null, dia(-1), TV));
		falla("EROFE0192", ValidacionesServicios.validaRegistroServiciosOfrecidos(nuevo(), "01", null, null, null, "2", null, prestados, null, null, TV));
	}

	@Test
	public void listaDeServiciosRequeridos() {
		// Two active rows need the final flag: T passes, null gives EROFE0002, and Z gives
		// EROFE0003.
		HashMap orientacion = fila("CAM_OFE_COD_SER_REQ", "01", "CAM_OFE_FOR_REQ_SER_REQ", "1");
		HashMap informacion = fila("CAM_OFE_COD_SER_REQ", "02", "CAM_OFE_ARE_CON_SER_REQ", "01", "CAM_OFE_FAM_PRO_SER_REQ", "ADG",
				"CAM_OFE_PER_FEC_INI_SER_REQ", dia(1), "CAM_OFE_PER_FEC_FIN_SER_REQ", dia(10));
		pasa(ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV, filas(orientacion, informacion), "T"));
		falla("EROFE0002", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV, filas(orientacion, informacion), null));
		falla("EROFE0003", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV, filas(orientacion, informacion), "Z"));
		// A shallow copy marked CAM_ESTADO 2 leaves only one counted row, and with one row the
		// null flag passes.
		HashMap borrado = (HashMap) informacion.clone();
		borrado.put("CAM_ESTADO", "2");
		pasa(ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV, filas(orientacion, borrado), null));
		// Single-row lists: code 99 or a specialty on service 05 gives EROFE0003, a start without
		// an end EROFE0423, and an end before the start EROFE0424.
		falla("EROFE0003", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV, filas(fila("CAM_OFE_COD_SER_REQ", "99")), null));
		falla("EROFE0003", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_REQ", "05", "CAM_OFE_ESP_SER_REQ", "ADGG0208")), null));
		falla("EROFE0423", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_REQ", "01", "CAM_OFE_PER_FEC_INI_SER_REQ", dia(1))), null));
		falla("EROFE0424", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_REQ", "01", "CAM_OFE_PER_FEC_INI_SER_REQ", dia(10), "CAM_OFE_PER_FEC_FIN_SER_REQ", dia(1))), null));
		// An unparseable start ("mañana") gets the same EROFE0424 as a reversed period, not a
		// format code.
		falla("EROFE0424", ValidacionesServicios.validaDatosServiciosRequeridos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_REQ", "01", "CAM_OFE_PER_FEC_INI_SER_REQ", "mañana", "CAM_OFE_PER_FEC_FIN_SER_REQ", dia(1))), null));
	}

	@Test
	public void listasDeServiciosIniciadosPrestadosYOfertados() {
		// Two offered rows need the last argument: A passes and null gives EROFE0002. A rejection
		// reason of 9 gives EROFE0003. Two started rows follow the same rule, and the second
		// offered list passes one row with null but not two.
		pasa(ValidacionesServicios.validaDatosServiciosOfrecidos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_OFR", "01", "CAM_OFE_RES_SER_OFR", "1"), fila("CAM_OFE_COD_SER_OFR", "02")), "A"));
		falla("EROFE0002", ValidacionesServicios.validaDatosServiciosOfrecidos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_OFR", "01"), fila("CAM_OFE_COD_SER_OFR", "02")), null));
		falla("EROFE0003", ValidacionesServicios.validaDatosServiciosOfrecidos(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_OFR", "01", "CAM_OFE_MOT_REC_SER_OFR", "9")), null));
		falla("EROFE0002", ValidacionesServicios.validaDatosServiciosIniciados(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_INI", "01"), fila("CAM_OFE_COD_SER_INI", "02")), null));
		falla("EROFE0003", ValidacionesServicios.validaDatosServiciosIniciados(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_INI", "05", "CAM_OFE_ESP_SER_INI", "ADGG0208")), null));
		pasa(ValidacionesServicios.validaDatosServeisOferts_2(nuevo(), TV, filas(fila("CAM_OFE_COD_SER_OFE2", "01")), null));
		falla("EROFE0002", ValidacionesServicios.validaDatosServeisOferts_2(nuevo(), TV,
				filas(fila("CAM_OFE_COD_SER_OFE2", "01"), fila("CAM_OFE_COD_SER_OFE2", "02")), null));
	}
}
