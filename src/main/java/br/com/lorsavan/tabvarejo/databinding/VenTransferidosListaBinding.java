/*
 * Binds the ven_transferidos_lista layout: a header LinearLayout, a ListView and three TextViews
 * under a root LinearLayout. inflate builds the tree and passes it to bind; bind can also wrap a
 * tree inflated elsewhere. All five children are required, so a successful binding has every field
 * non-null, and a failed one throws before any instance exists.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 *  Classe do Binding do XML Layout:
 *  ven_transferidos_lista
 */
public final class VenTransferidosListaBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final LinearLayout LayoutListViewHeader;
	@NonNull
	public final ListView listViewDestino;
	@NonNull
	public final TextView textViewDescricao;
	@NonNull
	public final TextView textViewNumero;
	@NonNull
	public final TextView textViewQtde;
	
	/**
	 * Only bind calls this, once every lookup has returned a view.
	 */
	private VenTransferidosListaBinding(@NonNull LinearLayout rootView,
	                                    @NonNull LinearLayout LayoutListViewHeader,
	                                    @NonNull ListView listViewDestino,
	                                    @NonNull TextView textViewDescricao,
	                                    @NonNull TextView textViewNumero,
	                                    @NonNull TextView textViewQtde) {
		this.rootView = rootView;
		this.LayoutListViewHeader = LayoutListViewHeader;
		this.listViewDestino = listViewDestino;
		this.textViewDescricao = textViewDescricao;
		this.textViewNumero = textViewNumero;
		this.textViewQtde = textViewQtde;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static VenTransferidosListaBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static VenTransferidosListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The tree is always inflated unattached, and addView is used instead when attachToParent
		// is true. That path requires a non-null parent.
		@NonNull View root = inflater.inflate(R.layout.ven_transferidos_lista, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static VenTransferidosListaBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// id keeps the ID of the lookup just tried. A break therefore carries the first absent
		// view's ID to the error message below, checked in the order header, list, then the three
		// TextViews.
		missingId:
		{
			id = R.id.LayoutListViewHeader;
			@Nullable LinearLayout LayoutListViewHeader = ViewBindings.findChildViewById(rootView, id);
			if (LayoutListViewHeader == null) {
				break missingId;
			}
			
			id = R.id.listViewDestino;
			@Nullable ListView listViewDestino = ViewBindings.findChildViewById(rootView, id);
			if (listViewDestino == null) {
				break missingId;
			}
			
			id = R.id.textViewDescricao;
			@Nullable TextView textViewDescricao = ViewBindings.findChildViewById(rootView, id);
			if (textViewDescricao == null) {
				break missingId;
			}
			
			id = R.id.textViewNumero;
			@Nullable TextView textViewNumero = ViewBindings.findChildViewById(rootView, id);
			if (textViewNumero == null) {
				break missingId;
			}
			
			id = R.id.textViewQtde;
			@Nullable TextView textViewQtde = ViewBindings.findChildViewById(rootView, id);
			if (textViewQtde == null)
				break missingId;
			
			// The cast throws ClassCastException if the root of the tree is not a LinearLayout.
			return new VenTransferidosListaBinding((LinearLayout) rootView, LayoutListViewHeader, listViewDestino, textViewDescricao,
					textViewNumero, textViewQtde);
		}
		@NonNull
		String missingId = rootView.getResources().getResourceName(id);
		// The resource name gives the full package:id/entry form, for example ending in
		// :id/textViewQtde when that TextView is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
