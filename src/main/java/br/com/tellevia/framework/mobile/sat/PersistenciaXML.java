package br.com.tellevia.framework.mobile.sat;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.sat.xmlConfiguracao.SAT_Framework_XML;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Map;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Reads SAT_Framework.xml with XStream and writes it with Simple XML.
 */
public class PersistenciaXML
{
    /*
     * Metodo que le o arquivo SAT_Framework.xml e o converte em um objeto para que possa ser trabalhado em memoria.
     * Apos completar o objeto, ele reescreve o arquivo.
     * Em caso de arquivo vazio ou erro de leitura, retorna um objeto padrao.
     * */
    public static SAT_Framework_XML carrega(Context ctx) throws TelleviaCheckedException
    {
        // Read and parse errors return a default object instead of propagating.
        try
        {
            String conteudo_arquivo = Utils.fnLerArquivoTexto("SAT_Framework.xml", ctx);

            //cria este Framework_XML porem passa um valor padrao caso esteja vazio
            if(conteudo_arquivo.isEmpty())
            {
                return new SAT_Framework_XML();
            }
            else
            {
                /* this is necessary to allow subfield
                 * prefix with '_' and get a valid name
                 * in the XML to write it */
                XStream xstream = new XStream(new DomDriver("", new XmlFriendlyNameCoder("_", "_")));

                //Only the framework's own configuration types may be read from the file
                xstream.addPermission(NoTypePermission.NONE);
                // Everything is denied first. Then null, primitives, String, collections, maps and
                // the framework's own package types are allowed; any other type in the file makes
                // fromXML throw, and the default object is returned.
                xstream.addPermission(NullPermission.NULL);
                xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                xstream.allowTypes(new Class[]{String.class});
                xstream.allowTypeHierarchy(Collection.class);
                xstream.allowTypeHierarchy(Map.class);
                xstream.allowTypesByWildcard(new String[]{"br.com.tellevia.framework.mobile.**"});

                /*In case that data information has more fields
                 * to look for that exists in yourclass */
                xstream.ignoreUnknownElements();

                // Maps the root element DARUMAMOBILESAT to SAT_Framework_XML.
                xstream.alias("DARUMAMOBILESAT", SAT_Framework_XML.class);

                //Completes the loaded object and rewrites the file
                SAT_Framework_XML fwXMLCompleted = (SAT_Framework_XML) xstream.fromXML(conteudo_arquivo);
                // Completion runs before the rewrite so the saved file holds the completed object.
                fwXMLCompleted.completaXml();
                // Every successful load also rewrites the file.
                persiste(fwXMLCompleted);

                return fwXMLCompleted;
            }

        }
        catch(TelleviaException | XStreamException e)
        {
            e.printStackTrace();
            return new SAT_Framework_XML();

        }

    }

    public static void persiste(SAT_Framework_XML fwXml) throws TelleviaCheckedException
    {
        String xmlString;
        StringWriter stringWriter = new StringWriter();

        // An indent of 0 writes the XML without indentation.
        Format format = new Format(0);
        Persister serializer = new Persister(format);

        try
        {
            serializer.write(fwXml, stringWriter);
            xmlString = stringWriter.toString();

            File arquivo;
            arquivo = new File(Environment.getExternalStorageDirectory(), "SAT_Framework.xml");
            try (FileOutputStream fos = new FileOutputStream(arquivo, false))
            {
                // The XML is followed by a trailing newline.
                xmlString = xmlString.concat("\n");

                fos.write(xmlString.getBytes());
                fos.close();
            }

        }
        catch (IOException e)
        {
            throw new TelleviaCheckedException(-52, "Erro ao criar SAT_Framework.xml.");
        }
        catch (Exception e)
        {
            throw new TelleviaCheckedException(-52, "Erro ao criar SAT_Framework.xml.");
        }

    }

}
