/*
 * Dialog click listener that ignores every click, whatever dialog or button index it receives.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.DialogInterface;

public class DialogListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int i) {

  }

}
