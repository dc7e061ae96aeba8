/*
 * Wraps a File and reads it on demand, either as raw bytes or as text. The text and the MD5 of the
 * bytes are cached in public fields after their first computation.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

public final class FileDocument {
  public File file;
  
  public String name;
  
  public String content;
  
  /**
   * Cached hash; it is "" when the bytes could not be read.
   */
  public String md5;
  
  public final byte[] readBytes() {
    byte[] result = null;
    if (this.file != null) {
      try {
        // The buffer is sized to the file length and filled by a single read call.
        byte[] buffer = new byte[(int)this.file.length()];
        InputStream is = null;
        try {
          is = new FileInputStream(this.file);
          if (is.read(buffer) == -1)
            return null; 
        } finally {
          if (is != null)
            try {
              is.close();
            } catch (Exception fira) {} 
        } 
        return buffer;
      } catch (Exception e) {
        // A read failure also sets content to "", so a later readText returns "" without touching
        // the file.
        this.content = "";
        return null;
      } 
    } 
    return result;
  }
  
  public final String readText() {
    if (this.content == null && this.file != null)
      try {
        BufferedReader br = null;
        try {
          br = new BufferedReader(new FileReader(this.file));
          this.content = "";
          String line;
          // Lines are joined without separators, so "a\nb" becomes "ab". The text is cached, and a
          // read failure caches "".
          while ((line = br.readLine()) != null)
            this.content = this.content + line; 
        } finally {
          if (br != null)
            try {
              br.close();
            } catch (Exception fira) {} 
        } 
      } catch (Exception e) {
        this.content = "";
      }  
    return this.content;
  }
  
  public final String md5Hash() {
    if (this.md5 == null) {
      byte[] f = readBytes();
      if (f != null) {
        // The hash covers the raw bytes; a failure's "" is cached too, so it is not retried.
        this.md5 = ContextoAplicativo.str2md5(f);
      } else {
        this.md5 = "";
      } 
    } 
    return this.md5;
  }
}
