/*
 * Plain data holder: envCFe carries header strings and a LoteCFe holding an array of CfeSAT.CFe.
 * The inner classes are non-static, so creating them needs an enclosing instance, and the no-arg
 * constructor leaves envCFe null.
 */
package br.com.lorsavan.tabvarejo.dm;

public class LoteCFeSat {
	public envCFe envCFe ;
	public class envCFe{
		public String cUF;
		public String idLote;
		public String nSeg;
		public String tpAmb;
		public String nserieSAT;
		public String dhEnvio;
		public LoteCFe loteCFe;

		public class LoteCFe{
			public CfeSAT.CFe[] CFe;
		}
	}
	
	public LoteCFeSat(envCFe _EnvCFe){
		this.envCFe = _EnvCFe;
	}
	public LoteCFeSat(){}
}
