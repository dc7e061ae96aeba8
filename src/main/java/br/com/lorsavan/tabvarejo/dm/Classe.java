/*
 * Holds an int _id, three strings, an int class_ordem and a boolean class_ativo, with a getter for
 * each field and a setter only for _id.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Classe{

	int _id;
    String class_descricao;
    String class_cor;
    String class_imagem_path;
    int class_ordem;
    /**
     * Starts false, so an object from the empty constructor reads as inactive, with _id and
     * class_ordem at 0 and the strings null.
     */
    boolean class_ativo=false;
 
    // Empty constructor
    public Classe(){
         
    }
    // constructor
    public Classe(int _id, String class_descricao, String class_cor, String class_imagem_path, int class_ordem, boolean class_ativo){
        this._id = _id;
        this.class_descricao = class_descricao;
        this.class_cor = class_cor;
        this.class_imagem_path = class_imagem_path;
        this.class_ordem = class_ordem;
        this.class_ativo = class_ativo;
    } 
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getClass_descricao() {
		return class_descricao;
	}

	public String getClass_cor() {
		return class_cor;
	}

	public String getClass_imagem_path() {
		return class_imagem_path;
	}

	public int getClass_ordem() {
		return class_ordem;
	}

	public boolean isClass_ativo() {
		return class_ativo;
	}
    
}
