/*
 * Models one pre-order: its codes, date text, one Cliente, an array of Itens and the
 * infoDestChecado flag, all taken in through a single constructor. Cliente and Itens are inner
 * (non-static) classes, so each must be created through an existing ListaPrePedidoJ instance, as
 * in outer.new Itens(...), before it can be passed to the outer constructor. A first outer
 * instance, possibly built with null cliente and itens, has to exist before any of them can be
 * made. Each inner object keeps a hidden reference to the instance it was created from, which need
 * not be the one it is later stored in.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class ListaPrePedidoJ {
    private  long CodPreVenda;
    private  long Codloja;
    private  String DataPrepedido ;
    private  Cliente Cliente;
    private  Itens[] Itens;
    private  boolean infoDestChecado;

    /**
     * Stores the itens array reference itself, not a copy, so later changes a caller makes to that
     * array show through getItens; null for cliente or itens is kept as given.
     */
    public ListaPrePedidoJ(long codPreVenda, long codloja, String dataPrepedido, ListaPrePedidoJ.Cliente cliente, ListaPrePedidoJ.Itens[] itens, boolean infoDestChecado) {
        CodPreVenda = codPreVenda;
        Codloja = codloja;
        DataPrepedido = dataPrepedido;
        Cliente = cliente;
        Itens = itens;
        this.infoDestChecado = infoDestChecado;
    }

    public long getCodPreVenda() {
        return CodPreVenda;
    }
    /**
     * The only mutator in the class; the store code, date, client, items and flag cannot be
     * changed after construction.
     */
    public void setCodPreVenda(long CodPreVenda) {
        this.CodPreVenda = CodPreVenda;
    }

    public long getCodloja() {
        return Codloja;
    }

    public String getDataPrepedido() {
        return DataPrepedido;
    }

    public ListaPrePedidoJ.Cliente getCliente() {
        return Cliente;
    }

    /**
     * Returns the stored array, so callers can replace or change its elements in place and alter
     * this pre-order.
     */
    public ListaPrePedidoJ.Itens[] getItens() {
        return Itens;
    }

    public boolean isInfoDestChecado() {
        return infoDestChecado;
    }

    /**
     * All thirteen values are Strings, CEP, Numero and CodigoMunicipio included, so leading zeros
     * or non-digit text are kept; nothing here checks or formats them.
     */
    public class Cliente{
        private  String CPF;
        private  String Nome;
        private  String Logradouro;
        private  String Bairro;
        private  String Municipio;
        private  String Estado;
        private  String CEP;
        private  String Telefone;
        private  String InscrMunicipal;
        private  String InscEstadual;
        private  String Numero;
        private  String CodigoMunicipio;
        private  String Email;

        public Cliente(String CPF, String nome, String logradouro, String bairro, String municipio, String estado, String CEP, String telefone, String inscrMunicipal, String inscEstadual, String numero, String codigoMunicipio, String email) {
            this.CPF = CPF;
            Nome = nome;
            Logradouro = logradouro;
            Bairro = bairro;
            Municipio = municipio;
            Estado = estado;
            this.CEP = CEP;
            Telefone = telefone;
            InscrMunicipal = inscrMunicipal;
            InscEstadual = inscEstadual;
            Numero = numero;
            CodigoMunicipio = codigoMunicipio;
            Email = email;
        }

        public String getCPF() {
            return CPF;
        }

        public String getNome() {
            return Nome;
        }

        public String getLogradouro() {
            return Logradouro;
        }

        public String getBairro() {
            return Bairro;
        }

        public String getMunicipio() {
            return Municipio;
        }

        public String getEstado() {
            return Estado;
        }

        public String getCEP() {
            return CEP;
        }

        public String getTelefone() {
            return Telefone;
        }

        public String getInscrMunicipal() {
            return InscrMunicipal;
        }

        public String getInscEstadual() {
            return InscEstadual;
        }

        public String getNumero() {
            return Numero;
        }

        public String getCodigoMunicipio() {
            return CodigoMunicipio;
        }

        public String getEmail() {
            return Email;
        }
    }

    /**
     * No line total is computed here; quantity, unit value and discount come back exactly as
     * passed to the constructor, as doubles.
     */
    public class Itens{
        private  long Id;
        private  long CodVenda;
        private  long Idgrupo;
        private  double Quantidade;
        private  double ValorUnitario;
        private  double ValorDesconto;

        public Itens(long id, long codVenda, long idgrupo, double quantidade, double valorUnitario, double valorDesconto) {
            Id = id;
            CodVenda = codVenda;
            Idgrupo = idgrupo;
            Quantidade = quantidade;
            ValorUnitario = valorUnitario;
            ValorDesconto = valorDesconto;
        }

        public long getId() {
            return Id;
        }

        public long getCodVenda() {
            return CodVenda;
        }

        public long getIdgrupo() {
            return Idgrupo;
        }

        public double getQuantidade() {
            return Quantidade;
        }

        public double getValorUnitario() {
            return ValorUnitario;
        }

        public double getValorDesconto() {
            return ValorDesconto;
        }
    }
}
