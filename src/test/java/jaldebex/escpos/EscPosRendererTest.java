package jaldebex.escpos;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EscPosRendererTest {

    private static final String NFCE = "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe versao=\"4.00\">"
            + "<emit><xNome>Padaria Exemplo</xNome></emit>"
            + "<det nItem=\"1\"><prod><xProd>Cafe</xProd><vProd>5.00</vProd></prod></det>"
            + "<det nItem=\"2\"><prod><xProd>Pao</xProd><vProd>1.50</vProd></prod></det>"
            + "<total><ICMSTot><vNF>6.50</vNF></ICMSTot></total></infNFe></NFe>";

    @Test
    public void documentIsRenderedWithItsLayoutToEscPosBytes() throws Exception {
        EscPosRenderer renderer = new EscPosRenderer();
        renderer.lineWidth = 20;
        renderer.template = "</reset></center></fontbold><pValue>NFe/infNFe/emit/xNome</pValue>\n</fontnormal></left>"
                + "<for all=\"NFe/infNFe/det\"><pValue>det/prod/xProd</pValue><align right=\"20\"><pValue>det/prod/vProd</pValue></align>\n</for>"
                + "TOTAL<align right=\"20\"><pValue>NFe/infNFe/total/ICMSTot/vNF</pValue></align>\n<feed lines=\"3\"></feed></cutter>";
        renderer.sourceXml = NFCE;

        ByteArrayOutputStream esperado = new ByteArrayOutputStream();
        esperado.write(new byte[]{27, 64, 27, 97, 1, 27, 69, 1});
        esperado.write("Padaria Exemplo\n".getBytes(StandardCharsets.UTF_8));
        esperado.write(new byte[]{27, 69, 0, 27, 97, 0});
        esperado.write("Cafe            5.00\nPao             1.50\nTOTAL           6.50\n".getBytes(StandardCharsets.UTF_8));
        esperado.write(new byte[]{27, 100, 3, 29, 86, 0});
        assertEquals(new String(esperado.toByteArray(), StandardCharsets.ISO_8859_1),
                new String(renderer.buildBytes(), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void conditionsAndVariablesChooseWhatIsPrinted() {
        EscPosRenderer renderer = new EscPosRenderer();
        renderer.template = "<var name=\"itens\" type=\"int\" op=\"set\">0</var>"
                + "<for all=\"NFe/infNFe/det\"><var name=\"itens\" op=\"add\">1</var></for>"
                + "<pValue>itens</pValue> itens\n"
                + "<if var=\"NFe/infNFe/emit/xNome\" exist=\"1\">emitente\n</if>"
                + "<if var=\"NFe/infNFe/dest/xNome\" exist=\"1\">destinatario\n</if>"
                + "<if var=\"itens\" greater=\"5\">muitos\n</if><if var=\"itens\" less=\"5\">poucos\n</if>";
        renderer.sourceXml = NFCE;

        assertEquals("2 itens\nemitente\npoucos\n", new String(renderer.buildBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void lessThanSignInsideATagIsPrintedAsText() {
        EscPosRenderer renderer = new EscPosRenderer();
        renderer.template = "<if var=\"NFe/infNFe/emit/xNome\" exist=\"1\">troco < 1,00\n</if>";
        renderer.sourceXml = NFCE;

        assertEquals("troco < 1,00\n", new String(renderer.buildBytes(), StandardCharsets.UTF_8));
    }
}
