/*
 * Checks the notice-board report of offers that have been added to a list, either by year and
 * sequence or through a criteria search. It also checks the dialogs that add filter rows. Setup
 * registers one offer and leaves another pending. abreYAnade opens the screen and the
 * identification dialog, accepts one offer, and leaves the dialog open so more offers can be added
 * before cancelarConsultaIden returns to the main panel. Reports are read from the folder named by
 * ofe.informes, and an empty text means none was generated.
 */
package net.selnelor.ofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import net.obj.InfoDifusionAutonomica;
import net.obj.InfoOfe;
import net.selnelor.servidor.AlmacenOfertas;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** INFO_OFE_TAULELL: notice-board report of the offers listed (by id or found by criteria) and of those meeting the criteria. */
public class InformeTaulOfeTest extends TrabajoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private InfoOfe camarero;
	private InfoOfe pendiente;

	@Before
	public void ofertas() {
		System.setProperty("ofe.informes", carpeta.getRoot().getPath());
		camarero = Ofertas.registrada("B12345674", "51201013");
		pendiente = Ofertas.pendiente("B12345674", "51101017");
	}

	@After
	public void sinInformes() {
		System.clearProperty("ofe.informes");
	}

	/**
	 * Returns with the identification dialog still open. Callers close it with
	 * cancelarConsultaIden before accepting the report.
	 */
	private ClInformeTaulOfe abreYAnade(InfoOfe o) {
		ClInformeTaulOfe c = (ClInformeTaulOfe) Ofertas.abre("INFO_OFE_TAULELL");
		assertTrue(Ofertas.muestra(c, "ofegeninfofetaulell"));
		c.abrirVentanaIdOfe();
		assertTrue(Ofertas.muestra(c, "dlgofeconsidenTaulOfe"));
		// The dialog opens with CAM_OFE_COD_AUT already set to 09, so only the year and the
		// sequence are typed.
		assertEquals("09", c.recupera("CAM_OFE_COD_AUT"));
		c.rellena("CAM_OFE_ANO_REG", o.get("CAM_OFE_ANO_REG"));
		c.rellena("CAM_OFE_NUM_SEC", o.get("CAM_OFE_NUM_SEC"));
		c.aceptarConsultaIden();
		return c;
	}

	@Test
	public void informeDeLasOfertasAnadidasAlTaulell() throws Exception {
		ClInformeTaulOfe c = abreYAnade(camarero);
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_IDE_OFE"));
		c.cancelarConsultaIden();
		c.aceptarInformeTaulell();

		assertEquals("Informe generat i enviat a l'agenda del gestor", c.getUltimoMensaje());
		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.startsWith("Informe: oferta/informeOfertasTaulellPpal"));
		assertTrue(informe, informe.contains("CAM_OFE_IDE_OFE = " + camarero.get("CAM_OFE_IDE_OFE")));
		assertTrue(informe, informe.contains("CAM_OFE_TAU_OCU = Camareros asalariados"));
		assertTrue(informe, informe.contains("CAM_SEG_ETG_NOM_COM = Oficina de empleo de Barcelona - Sant Martí"));
		// The two spaces after the equals sign are expected exactly as the report writes them.
		assertTrue(informe, informe.contains("CAM_SEG_ETG_DIR_ABR =  CL/  Pere IV 123, 08018 Barcelona"));
		assertTrue(informe, informe.contains("CABECERA = CABECERA"));
	}

	@Test
	public void cadaEntidadLlevaSoloSusOfertas() throws Exception {
		// A second offer moved to entity 0802. Its office, Sabadell, must then also appear in the
		// report.
		InfoOfe sabadell = Ofertas.cambiada(Ofertas.registrada("B12345674", "51101017"), "CAM_OFE_COD_ENT_GES_GES", "0802");
		ClInformeTaulOfe c = abreYAnade(camarero);
		c.rellena("CAM_OFE_ANO_REG", sabadell.get("CAM_OFE_ANO_REG"));
		c.rellena("CAM_OFE_NUM_SEC", sabadell.get("CAM_OFE_NUM_SEC"));
		c.aceptarConsultaIden();
		assertEquals(2, Ofertas.filas(c, "AGR_OFE_IDE_OFE"));
		c.cancelarConsultaIden();
		c.aceptarInformeTaulell();

		String informe = Ofertas.informes(carpeta.getRoot());
		assertTrue(informe, informe.contains("CAM_SEG_ETG_NOM_COM = Oficina de empleo de Sabadell"));
		// Splitting with limit -1 gives one more piece than there are occurrences. A length of 2
		// means camarero's id appears exactly once, even with two entities in the report.
		assertEquals(informe, 2, informe.split("CAM_OFE_IDE_OFE = " + camarero.get("CAM_OFE_IDE_OFE"), -1).length);
	}

	@Test
	public void porCriteriosAnadeLaOfertaEnDifusion() throws Exception {
		// A second registered offer of the same company, with no diffusion. The criteria search
		// below must add only camarero.
		Ofertas.registrada("B12345674", "51101017");
		// The offer returned by guardada gets one regional diffusion from 2000 to 2099. It is then
		// put back with AlmacenOfertas.ponOferta, so the criteria search sees it as diffused.
		InfoOfe difundida = Ofertas.guardada(camarero);
		InfoDifusionAutonomica difusion = new InfoDifusionAutonomica();
		difusion.putAll(Ofertas.datos("CAM_OFE_FEC_INI_DIF_AUT", "01/01/2000", "CAM_OFE_FEC_FIN_DIF_AUT", "31/12/2099"));
		// The ArrayList gives a mutable list holding the single diffusion.
		// Collections.singletonList on its own is immutable.
		difundida.put("AGR_OFE_DAT_DIF_AUT", new ArrayList(Collections.singletonList(difusion)));
		AlmacenOfertas.ponOferta(difundida);
		ClInformeTaulOfe c = (ClInformeTaulOfe) Ofertas.abre("INFO_OFE_TAULELL");
		c.abrirVentanaIdOfe();
		c.seleccionCriterios();
		assertTrue(Ofertas.muestra(c, "ofeconscrit"));
		c.rellena("CAM_OFE_FEC_REG1", "01/01/2000");
		c.rellena("CAM_EPR_IDE", "B12345674");
		// After the criteria accept, the screen is back on the main panel with the found offer
		// already in the list.
		c.aceptarConsultaCrit();

		assertTrue(Ofertas.muestra(c, "ofegeninfofetaulell"));
		assertEquals(1, Ofertas.filas(c, "AGR_OFE_IDE_OFE"));
		// Rows of AGR_OFE_IDE_OFE are maps keyed by field name.
		assertEquals(camarero.get("CAM_OFE_IDE_OFE"), ((Map) c.recuperaTabla("AGR_OFE_IDE_OFE").get(0)).get("CAM_OFE_IDE_OFE"));
		c.aceptarInformeTaulell();
		assertTrue(Ofertas.informes(carpeta.getRoot()).contains("CAM_OFE_FEC_FIN_DIF_AUT = 31/12/2099"));
	}

	@Test
	public void cerrarCierraElDialogoDeUnCriterio() throws Exception {
		ClInformeTaulOfe c = (ClInformeTaulOfe) Ofertas.abre("INFO_OFE_TAULELL");
		c.anadir("AGR_OFE_FIL_PRO", "dlgofeagrpro");
		assertTrue(Ofertas.muestra(c, "dlgofeagrpro"));
		// The dialog's Cerrar button is found by its label and fired as an action event, as a
		// click would fire it.
		Ofertas.evento(c, Ofertas.boton(c, c.find("dlgofeagrpro"), "Cerrar"), "action");
		assertFalse(Ofertas.muestra(c, "dlgofeagrpro"));
	}

	@Test
	public void elTipoDeCentroSeAnadeConElAceptarQueSeVe() throws Exception {
		ClInformeTaulOfe c = (ClInformeTaulOfe) Ofertas.abre("INFO_OFE_TAULELL");
		c.anadir("AGR_OFE_TIP_CEN_TAUL_OFE", "dlgofeagrdifauttipcen");
		c.seleccionarCombo("CAM_OFE_TIP_CEN", "2");
		// The Aceptar button of the type-of-centre dialog itself adds type 2 as a table row and
		// closes the dialog.
		Ofertas.evento(c, Ofertas.boton(c, c.find("dlgofeagrdifauttipcen"), "Aceptar"), "action");
		assertFalse(Ofertas.muestra(c, "dlgofeagrdifauttipcen"));
		assertEquals("2", ((Map) c.recuperaTabla("AGR_OFE_TIP_CEN_TAUL_OFE").get(0)).get("CAM_OFE_TIP_CEN"));
	}

	@Test
	public void unaOfertaPendienteNoEstaEnElTaulell() throws Exception {
		// The pending offer is refused with EROFE0056, as if it did not exist. The list stays
		// empty and the report then fails with EROFE0199 for lack of data.
		ClInformeTaulOfe c = abreYAnade(pendiente);

		assertEquals("EROFE0056 - La oferta indicada no existe.", c.getUltimoMensaje());
		assertEquals(0, Ofertas.filas(c, "AGR_OFE_IDE_OFE"));
		c.cancelarConsultaIden();
		c.aceptarInformeTaulell();
		assertEquals("EROFE0199 - No hay datos para generar el informe.", c.getUltimoMensaje());
		assertEquals("", Ofertas.informes(carpeta.getRoot()));
	}
}
