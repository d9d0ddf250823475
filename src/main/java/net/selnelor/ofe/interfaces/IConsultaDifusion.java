/*
 * Extends IConsultaAbstract with four more accessors returning the Difusion delegate types. An
 * implementer must therefore supply both these accessors and the inherited ones declared with
 * abstract types.
 */
package net.selnelor.ofe.interfaces;

import net.selnelor.ofe.delegados.DelConsultaCritDifusion;
import net.selnelor.ofe.delegados.DelConsultaIdenDifusion;
import net.selnelor.ofe.delegados.DelConsultaListaOfeDifusion;
import net.selnelor.ofe.delegados.DelInformeOfertaDifusion;

public interface IConsultaDifusion extends IConsultaAbstract{
	
	public DelConsultaCritDifusion obtenerDelConsultaCritDifusion();
	
	public DelConsultaListaOfeDifusion obtenerDelConsultaListaOfeDifusion();
	
	public DelConsultaIdenDifusion obtenerDelConsultaIdenDifusion();
	
	public DelInformeOfertaDifusion obtenerDelInformeOfertaDifusion();
	
}
