/*
 * Wraps the ven_term_consulta_produtos layout so that its root LinearLayout and four TextViews can
 * be used as typed fields. Both inflate overloads build the view tree and pass it to bind. bind
 * can also be called directly on a tree inflated elsewhere. It looks up each child by ID and
 * constructs the binding only when all four are present, so every field of an instance is
 * non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Classe do Binding do XML Layout:
 * ven_term_consulta_produtos
 */
public final class VenTermConsultaProdutosBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView textView12;
	@NonNull
	public final TextView textViewDescProduto;
	@NonNull
	public final TextView textViewDetalhesProdutos;
	@NonNull
	public final TextView textViewPrecoProduto;
	
	/**
	 * Only bind calls this, and only after it has checked every argument for null.
	 */
	private VenTermConsultaProdutosBinding(@NonNull LinearLayout rootView,
	                                       @NonNull TextView textView12,
	                                       @NonNull TextView textViewDescProduto,
	                                       @NonNull TextView textViewDetalhesProdutos,
										   @NonNull TextView textViewPrecoProduto) {
		this.rootView = rootView;
		this.textView12 = textView12;
		this.textViewDescProduto = textViewDescProduto;
		this.textViewDetalhesProdutos = textViewDetalhesProdutos;
		this.textViewPrecoProduto = textViewPrecoProduto;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	/**
	 * Inflates with no parent, so the root gets no layout parameters from a container and the
	 * caller must attach getRoot() itself.
	 */
	@NonNull
	public static VenTermConsultaProdutosBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static VenTermConsultaProdutosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The tree is always inflated unattached, so bind sees the bare root. Passing parent still
		// lets the inflater build layout parameters from it. When attachToParent is true, parent
		// must be non-null, because addView is called on it.
		@NonNull View root = inflater.inflate(R.layout.ven_term_consulta_produtos, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static VenTermConsultaProdutosBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// id always holds the ID of the lookup just tried. Breaking out of this block leaves the
		// failing ID there for the error message, and since lookups run in field order only the
		// first absent view is reported.
		missingId:
		{
			id = R.id.textView12;
			@Nullable TextView textView12 = ViewBindings.findChildViewById(rootView, id);
			if (textView12 == null) {
				break missingId;
			}
			
			id = R.id.textViewDescProduto;
			@Nullable TextView textViewDescProduto = ViewBindings.findChildViewById(rootView, id);
			if (textViewDescProduto == null) {
				break missingId;
			}
			
			id = R.id.textViewDetalhesProdutos;
			@Nullable TextView textViewDetalhesProdutos = ViewBindings.findChildViewById(rootView, id);
			if (textViewDetalhesProdutos == null) {
				break missingId;
			}
			
			id = R.id.textViewPrecoProduto;
			@Nullable TextView textViewPrecoProduto = ViewBindings.findChildViewById(rootView, id);
			if (textViewPrecoProduto == null)
				break missingId;
			
			// The cast throws ClassCastException if rootView is not a LinearLayout.
			return new VenTermConsultaProdutosBinding((LinearLayout) rootView, textView12, textViewDescProduto, textViewDetalhesProdutos, textViewPrecoProduto);
		}
		@NonNull
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
