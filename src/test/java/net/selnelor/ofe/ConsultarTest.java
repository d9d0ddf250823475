/*
 * Tests the general offer query against two registered offers of one employer, camarero and
 * cocinero. By id, it shows the offer data with the occupation and training level described by
 * name. By criteria, it lists both offers and opens the selected row. It also checks that the
 * number field searches on perform and not on action, the messages for an unknown id, an empty id
 * and criteria with no result, and that an action opens a registered process or reports one not in
 * the application.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.obj.InfoOfe;

import org.junit.Before;
import org.junit.Test;

/** CONSULTAR: find an offer by its id or by criteria and show its data; its actions open the other processes. */
public class ConsultarTest extends TrabajoTest {

	private InfoOfe camarero;
	private InfoOfe cocinero;

	/**
	 * Both offers are registered before each test, camarero first.
	 */
	@Before
	public void ofertas() {
		camarero = Ofertas.registrada("B12345674", "51201013");
		cocinero = Ofertas.registrada("B12345674", "51101017");
	}

	private ClConsulta consultaPorId(InfoOfe o) {
		ClConsulta c = (ClConsulta) Ofertas.abre("CONSULTAR");
		Ofertas.identifica(c, o);
		c.aceptarConsultaIden();
		return c;
	}

	@Test
	public void porIdMuestraLosDatosDeLaOferta() {
		ClConsulta c = consultaPorId(camarero);

		assertTrue(Ofertas.muestra(c, "ofeconsuofe"));
		assertEquals(camarero.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
		assertEquals("51201013", c.recupera("CAM_OFE_COD_OCU_PRI"));
		assertEquals("Camareros asalariados", c.getString(c.find("txf0_CAM_OFE_COD_OCU_PRI"), "text"));
		assertEquals("Ana Puig", c.recupera("CAM_OFE_PER_CON"));
		assertEquals("2", c.recupera("CAM_OFE_NUM_PUE_OFE"));
	}

	/** A required training's level is described from the table the training dialog picks it from. */
	@Test
	public void laFormacionRequeridaMuestraElNombreDeSuNivel() {
		InfoOfe o = Ofertas.guardada(camarero);
		// Adds a required training of level 41 and stores the offer again before consulting.
		o.put("AGR_OFE_DAT_FOR_REQ", new java.util.ArrayList(java.util.Arrays.asList(Ofertas.datos("CAM_OFE_TIP_FOR_REQ", "1", "CAM_OFE_NIV_FOR_REQ", "41"))));
		net.selnelor.servidor.AlmacenOfertas.ponOferta(o);
		ClConsulta c = consultaPorId(camarero);

		Object fila = c.getItem(c.find("AGR_OFE_DAT_FOR_REQ"), 0);
		// Column 1 of the training table's first row shows the level's name, not its code.
		assertEquals("Bachillerato", c.getString(c.getItem(fila, 1), "text"));
	}

	@Test
	public void elNumeroBuscaConIntroNoAlTeclear() throws Exception {
		ClConsulta c = (ClConsulta) Ofertas.abre("CONSULTAR");
		Ofertas.identifica(c, cocinero);
		Object campo = c.find("CAM_OFE_NUM_SEC");
		// The action event, fired while typing, does not search and leaves no message.
		Ofertas.evento(c, campo, "action");
		assertFalse(Ofertas.muestra(c, "ofeconsuofe"));
		assertNull(c.getUltimoMensaje());

		Ofertas.evento(c, campo, "perform");
		assertEquals(cocinero.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
	}

	@Test
	public void porCriteriosListaLasOfertasYAbreLaElegida() {
		ClConsulta c = (ClConsulta) Ofertas.abre("CONSULTAR");
		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		// The employer id is entered in lower case, and both offers are still found.
		c.rellena("CAM_EPR_IDE", "b12345674");
		c.aceptarConsultaCrit();

		assertTrue(Ofertas.muestra(c, "ofelistofe"));
		Object[] filas = c.getItems(c.find("tbl0_AGR_OFE_LIST_OFE"));
		assertEquals(2, filas.length);
		// Selects the second row, which holds the cocinero offer.
		c.setBoolean(filas[1], "selected", true);
		c.seleccionarOfertaGestion();

		assertTrue(Ofertas.muestra(c, "ofeconsuofe"));
		assertEquals(cocinero.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c));
		assertEquals("51101017", c.recupera("CAM_OFE_COD_OCU_PRI"));
	}

	@Test
	public void idDesconocidoIdVacioYCriteriosSinResultado() {
		ClConsulta c = (ClConsulta) Ofertas.abre("CONSULTAR");
		c.rellena("CAM_OFE_NUM_SEC", "999");
		c.aceptarConsultaIden();
		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "ofeconsuofe"));

		// With the number cleared, the message asks for the year, the region and the number
		// together.
		c.rellena("CAM_OFE_NUM_SEC", null);
		c.aceptarConsultaIden();
		assertEquals("EROFE0009 - Debe indicar el año, la comunidad autónoma y el número secuencial de la oferta.", c.getUltimoMensaje());

		c.seleccionCriterios();
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "X0000000T");
		c.aceptarConsultaCrit();
		// The no-result message is the value-table text for EROFE0132.
		assertEquals(c.getTablasValores().getElemento("ERRORES", "EROFE0132", null), c.getUltimoMensaje());
		assertFalse(Ofertas.muestra(c, "ofelistofe"));
	}

	@Test
	public void laAccionAbreElProcesoRegistradoOAvisaDelQueNoEsta() {
		ClConsulta c = consultaPorId(camarero);
		c.seleccionarCombo("cbo_ACCION", "OFE.MODIFICAR");
		c.ejecutaAccionConsultaOferta(c.find("cbo_ACCION"));

		assertTrue(c.getClienteAbierto() instanceof ClModificar);
		assertTrue(Ofertas.muestra(c.getClienteAbierto(), "ofemodiemplmerc"));
		assertEquals(camarero.get("CAM_OFE_IDE_OFE"), Ofertas.idMostrado(c.getClienteAbierto()));

		c = consultaPorId(camarero);
		// An action of a module that is not in this application opens nothing, and the message
		// names the process and the module.
		c.seleccionarCombo("cbo_ACCION", "CAN.GESTION_GENERAL_CANDIDATOS");
		c.ejecutaAccionConsultaOferta(c.find("cbo_ACCION"));
		assertNull(c.getClienteAbierto());
		assertEquals("El proceso GESTION_GENERAL_CANDIDATOS del módulo CAN no está en esta aplicación.", c.getUltimoMensaje());
	}
}
