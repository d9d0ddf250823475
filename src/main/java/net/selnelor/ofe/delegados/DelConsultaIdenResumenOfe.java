package net.selnelor.ofe.delegados;

import net.selnelor.ofe.ClResumenOfe;
import net.obj.InfoOfe;
import net.obj.InfoProceso;

/**
 * Representa el delegado de la pantalla de consulta de identificador de una oferta para su visualización.
 */
public class DelConsultaIdenResumenOfe extends DelConsultaIden {

	/**
	 * Typed copy of the constructor argument, so ClResumenOfe members can be used without a cast
	 * at each call.
	 */
	ClResumenOfe sithinlet = null;

	public DelConsultaIdenResumenOfe(ClResumenOfe st) {
		super(st);
		sithinlet = (ClResumenOfe)st;
	}

	protected String getNombreGeneralProceso(){
		return "ofemodiemplmerc";
	}

	/**
	 * The DelResumenOfe delegate is cached under "DelResumenOfe" and reused on later lookups.
	 */
	protected void finalizarConsultaIden(InfoOfe oInfoOfe){
		// iniciamos el DelResumenOfe y mostramos el resumen de la oferta

		if( sithinlet.misDelegados.get("DelResumenOfe") == null )
			sithinlet.misDelegados.put( "DelResumenOfe", new DelResumenOfe( sithinlet ) );
		( ( DelResumenOfe ) sithinlet.misDelegados.get( "DelResumenOfe" ) ).
			iniciaPantallaResumen( oInfoOfe, true );
	}

	protected InfoProceso getInfoProcesoConsultaIden(){
		return new InfoProceso("OFE", "RESUM_OFERTA",
				null, "consulta", getSiThinlet().getTablasValores());
	}
}
