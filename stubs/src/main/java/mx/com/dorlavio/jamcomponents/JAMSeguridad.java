/*
 * Stand-in for the security profile of the product's framework (returned by JAMLibKernel.JAMSegu()).
 * getParametroStr() is the user's security parameter from the setting jam.seguridad
 * (SUPER, VENDE or TRANS); never null.
 */
package mx.com.dorlavio.jamcomponents;

public class JAMSeguridad {
	public String getParametroStr() {
		return JAMLibKernel.getSetting("jam.seguridad", "");
	}
}
