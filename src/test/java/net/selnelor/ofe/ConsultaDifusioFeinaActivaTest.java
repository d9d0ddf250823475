/*
 * Tests the list of offers in Internet regional diffusion. Three offers get a type 2 diffusion
 * running now, a type 1 diffusion running now, and a type 2 diffusion already ended, and only the
 * first is listed. Choosing a row and asking to see it opens a detail dialog with the occupation
 * described by name. Asking with no row chosen leaves EROFE0140.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import net.obj.InfoOfe;

import org.junit.Test;

/** CONSULTA_DIFUSIO_FEINA_ACTIVA: the offers spread through Feina Activa (regional diffusion by Internet) and the data of one. */
public class ConsultaDifusioFeinaActivaTest extends TrabajoTest {

	private static final String TABLA = "tbl0_OFE_LIST_DIFU_FA";

	@Test
	public void listaLasOfertasEnDifusionPorInternetYMuestraUna() throws Exception {
		// Of these three, only the current type 2 diffusion, from five days ago to ten days ahead,
		// is expected in the list.
		InfoOfe camarero = Ofertas.conDifusion(Ofertas.registrada("B12345674", "51201013"), "2", Ofertas.dentroDe(-5), Ofertas.dentroDe(10));
		Ofertas.conDifusion(Ofertas.registrada("B12345674", "51101017"), "1", Ofertas.dentroDe(-5), Ofertas.dentroDe(10));
		Ofertas.conDifusion(Ofertas.registrada("B12345674", "43091029"), "2", Ofertas.dentroDe(-20), Ofertas.dentroDe(-1));

		ClConsultaDifusioFeinaActiva c = (ClConsultaDifusioFeinaActiva) Ofertas.abre("CONSULTA_DIFUSIO_FEINA_ACTIVA");
		assertTrue(Ofertas.muestra(c, "ofelistdifufeinaactiva"));
		assertEquals(1, Ofertas.filas(c, TABLA));
		Map fila = (Map) c.recuperaTabla(TABLA).get(0);
		assertEquals(camarero.get("CAM_OFE_IDE_OFE"), fila.get("CAM_OFE_IDE_OFE"));
		// The row carries the diffusion end date, ten days ahead.
		assertEquals(Ofertas.dentroDe(10), fila.get("CAM_OFE_FEC_FIN_DIF_AUT"));

		Ofertas.selecciona(c, TABLA, 0);
		c.verOfertaSeleccionada();
		assertTrue(Ofertas.muestra(c, "dlgofedatresofe"));
		assertEquals(camarero.get("CAM_OFE_IDE_OFE"), c.recupera("CAM_OFE_IDE_OFE"));
		assertEquals("Camareros asalariados", c.getString(c.find("txf0_CAM_OFE_COD_OCU_PRI"), "text"));
		c.aceptarVerDetalle();
		assertFalse(Ofertas.muestra(c, "dlgofedatresofe"));
	}

	@Test
	public void sinOfertaElegidaAvisa() throws Exception {
		// A type 2 diffusion from today with no end date is listed as well.
		Ofertas.conDifusion(Ofertas.registrada("B12345674", "51201013"), "2", Ofertas.dentroDe(0), null);
		ClConsultaDifusioFeinaActiva c = (ClConsultaDifusioFeinaActiva) Ofertas.abre("CONSULTA_DIFUSIO_FEINA_ACTIVA");
		assertEquals(1, Ofertas.filas(c, TABLA));
		c.verOfertaSeleccionada();
		// No row is selected, so the message matches the value-table text for EROFE0140 and no
		// dialog opens.
		assertEquals(c.getTablasValores().getElemento("ERRORES", "EROFE0140", null), c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "dlgofedatresofe"));
	}
}
