/*
 * Drives the two list checks for professional certificates and competence units through the shared
 * request helpers. Each call gets a fresh request from nuevo(), and falla or pasa then read that
 * request's error map, so the check must run on the request nuevo() just returned. Rows are
 * single-field maps built by filas, and some cases edit a row in place between calls to show which
 * flags take it out of the count.
 */
package net.selnelor.reglas.ofe;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.junit.Test;

/** Professional certificates and competence units required by an offer. */
public class ValidaCertificatsProfessionalitatOfeTest extends ReglaTest {


	/**
	 * Builds one mutable map per code, each holding only the given field; with no codes it returns
	 * an empty list.
	 */
	private static List filas(String campo, String... codigos) {
		List l = new ArrayList();
		for (int i = 0; i < codigos.length; i++) {
			HashMap m = new HashMap();
			m.put(campo, codigos[i]);
			l.add(m);
		}
		return l;
	}

	@Test
	public void certificadosDeProfesionalidad() {
		List dos = filas("CAM_OFE_CP_COD", "ADGG0208", "HOTR0108");
		pasa(ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV, dos, "T"));
		// A null list with no all-or-some choice is expected to pass.
		pasa(ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV, null, null));
		// Two counted rows with no choice are expected to file EROFE0002, and an unknown choice Z
		// files EROFE0003.
		falla("EROFE0002", ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV, dos, null));
		falla("EROFE0003", ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV, dos, "Z"));
		// A single row with an unknown code also files EROFE0003, even though no choice is given.
		falla("EROFE0003", ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV,
				filas("CAM_OFE_CP_COD", "XXXX0000"), null));
		// absent or deleted certificates do not count towards the all-or-some choice
		((HashMap) dos.get(1)).put("CAM_OFE_AUS_CP", "S");
		pasa(ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV, dos, null));
		((HashMap) dos.get(1)).put("CAM_OFE_AUS_CP", "N");
		((HashMap) dos.get(1)).put("CAM_ESTADO", "2");
		pasa(ValidaCertificatsProfessionalitatOfe.validaDatosCertificatsProfessionalitat(nuevo(), TV, dos, null));
	}

	@Test
	public void unidadesDeCompetencia() {
		List dos = filas("CAM_OFE_UC_COD", "UC0973_1", "UC0255_1");
		// Competence units follow the same cases as certificates, with their own field names and
		// the choice A.
		pasa(ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia(nuevo(), TV, dos, "A"));
		falla("EROFE0002", ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia(nuevo(), TV, dos, null));
		falla("EROFE0003", ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia(nuevo(), TV, dos, "Z"));
		falla("EROFE0003", ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia(nuevo(), TV,
				filas("CAM_OFE_UC_COD", "UC9999_9"), null));
		((HashMap) dos.get(0)).put("CAM_OFE_AUS_UC", "S");
		// With the first row marked absent only one row counts, so a null choice passes.
		pasa(ValidaCertificatsProfessionalitatOfe.validaDatosUnitatsCompetencia(nuevo(), TV, dos, null));
	}
}
