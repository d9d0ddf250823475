package net.selnelor.ofe.delegados;

import net.selnelor.sithinlet.SiThinlet;
import net.obj.InfoOfe;

/**
 * Variant for completing an offer: the same flow as registration, but with the completing panel
 * and action, the completing duplicate delegates and the completing query screen.
 */
public class DelRegistrarOfertaCompletar extends DelRegistrarOferta {
	

	/**
	 * Constructor de la clase
	 * 
	 * @param st
	 *            Objeto de SiThinlet
	 */
	public DelRegistrarOfertaCompletar(SiThinlet st) {
		super(st);
	}	
	
	
	/**
	 * Both duplicate steps share one cached delegate under the key
	 * "DelCtrlOfertasDuplicadasCompletar". It is created the first time it is needed and reused
	 * after that.
	 */
	@Override
	protected void iniciaProcesoDuplicidades() throws Exception
	{		
		// 2. Instanciar objeto de delegado CtrlOfertasDuplicadasCompletar
		if (sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCompletar") == null)
			sithinlet.misDelegados.put("DelCtrlOfertasDuplicadasCompletar",new DelCtrlOfertasDuplicadasCompletar(sithinlet));
		
		// 3. Inicializo el delegado
		((DelCtrlOfertasDuplicadasCompletar) sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCompletar")).iniciaProceso (ip, m_datosPantalla, this.m_oferta);
	}
	
	
	@Override
	protected void iniciaProcesoDuplicidadesEntreCCAA() throws Exception {
		// 4. Instanciar objeto de delegado ControlOfertasDuplicadasCompletar
		if (sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCompletar") == null)
			sithinlet.misDelegados.put("DelCtrlOfertasDuplicadasCompletar",
					new DelCtrlOfertasDuplicadasCompletar(sithinlet));
		
		// 5. Inicializo el delegado
		((DelCtrlOfertasDuplicadasCompletar) sithinlet.misDelegados.get("DelCtrlOfertasDuplicadasCompletar")).iniciaProcesoEntreCCAA(
						ip, m_datosPantalla, this.m_oferta,
						m_numOfertasDuplicadas, m_listaDuplicidades);
	}

	
	/**
	 * After a successful registration this opens the completing query screen, not the create
	 * screen; true tells that screen it was reached from registration.
	 */
	@Override
	protected void abrePantallaConsulta(InfoOfe oferta) {
		
		// 1. Instanciar objeto de delegado de consulta de datos de completar
		if (sithinlet.misDelegados.get("DelConsultaDatosCompletar") == null)
			sithinlet.misDelegados.put("DelConsultaDatosCompletar", new DelConsultaDatosCompletar(sithinlet));
		
		// 2. Inicializo el delegado
		((DelConsultaDatosCompletar) sithinlet.misDelegados.get("DelConsultaDatosCompletar"))
				.iniciaProceso(oferta, true); // true = RegistrarOferta
	}
    

	//////////////////////////////////////////////////////////////////////////
	// METODOS PROPIOS DE LA CLASE //
	//////////////////////////////////////////////////////////////////////////

	
	/**
	 * Este metodo devuelve el nombre del panel principal, en este caso
	 * "ofecompemplmerc"
	 * 
	 * @return nombre del panel principal
	 */
	@Override
	protected String getNombrePanelPrincipal() {

		// The estaCompleto check before validation looks at this panel, so the required fields
		// come from the completing screen.
		return "ofecompemplmerc";
	}
	

	/**
	 * Este metodo devuelve el nombre del metodo de la operación, en este caso
	 * "COMPLETAR"
	 * 
	 * @return nombre de la accion del proceso
	 */
	@Override
	protected String getAccionProceso() {

		// Sent as the InfoProceso action, so the server handles the request as completing an
		// offer.
		return "COMPLETAR";
	}	
	
}
