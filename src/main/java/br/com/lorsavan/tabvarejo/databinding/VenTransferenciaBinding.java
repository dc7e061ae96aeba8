/*
 * Binds the ven_transferencia layout: a root LinearLayout plus buttons, a ListView, header and
 * count TextViews, exposed as public final fields. The inflate overloads build the view tree and
 * pass it to bind, which looks up each child by ID in a fixed order. Twelve views are required,
 * and the first one found absent aborts binding with a NullPointerException naming it. Seven
 * others are looked up but kept even when null, so their fields carry @Nullable and callers must
 * check them before use.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 *      Classe do Binding do XML Layout:
 *      ven_transferencia
 */
public final class VenTransferenciaBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;
	/**
	 * One of the seven optional views: bind stores whatever the lookup returned, null included,
	 * because no check follows it.
	 */
	@Nullable
	public final LinearLayout LayoutListOrigemContainer;
	@NonNull
	public final LinearLayout LayoutListViewHeader;
	/**
	 * TextView01 to TextView03 are optional in the same way, and each can be null independently of
	 * the others.
	 */
	@Nullable
	public final TextView TextView01;
	@Nullable
	public final TextView TextView02;
	@Nullable
	public final TextView TextView03;
	/**
	 * Field names drop the underscores of their IDs. This one is found through R.id.btn_Back, and
	 * the next three through btn_confirm, imagebtn_Receive_All and imagebtn_Send_All.
	 */
	@NonNull
	public final ImageButton btnBack;
	@NonNull
	public final ImageButton btnConfirm;
	@NonNull
	public final ImageButton imagebtnReceiveAll;
	@NonNull
	public final ImageButton imagebtnSendAll;
	@NonNull
	public final LinearLayout layoutSwitcher;
	@NonNull
	public final ListView listViewOrigem;
	/**
	 * textDestinoCount, textOrigemCount and textViewOrigemCount are also optional, so code that
	 * writes to them must test each for null first.
	 */
	@Nullable
	public final TextView textDestinoCount;
	@Nullable
	public final TextView textOrigemCount;
	@NonNull
	public final TextView textViewDescricao;
	@NonNull
	public final TextView textViewNumero;
	@Nullable
	public final TextView textViewOrigemCount;
	@NonNull
	public final TextView textViewQtde;
	@NonNull
	public final TextView textViewTicketDestino;
	@NonNull
	public final TextView textViewTicketOrigem;
	
	private VenTransferenciaBinding(@NonNull LinearLayout rootView,
	                                @Nullable LinearLayout LayoutListOrigemContainer,
	                                @NonNull LinearLayout LayoutListViewHeader,
	                                @Nullable TextView TextView01,
	                                @Nullable TextView TextView02,
	                                @Nullable TextView TextView03,
	                                @NonNull ImageButton btnBack,
	                                @NonNull ImageButton btnConfirm,
	                                @NonNull ImageButton imagebtnReceiveAll,
	                                @NonNull ImageButton imagebtnSendAll,
	                                @NonNull LinearLayout layoutSwitcher,
	                                @NonNull ListView listViewOrigem,
	                                @Nullable TextView textDestinoCount,
	                                @Nullable TextView textOrigemCount,
	                                @NonNull TextView textViewDescricao,
	                                @NonNull TextView textViewNumero,
	                                @Nullable TextView textViewOrigemCount,
	                                @NonNull TextView textViewQtde,
	                                @NonNull TextView textViewTicketDestino,
	                                @NonNull TextView textViewTicketOrigem) {
		this.rootView = rootView;
		this.LayoutListOrigemContainer = LayoutListOrigemContainer;
		this.LayoutListViewHeader = LayoutListViewHeader;
		this.TextView01 = TextView01;
		this.TextView02 = TextView02;
		this.TextView03 = TextView03;
		this.btnBack = btnBack;
		this.btnConfirm = btnConfirm;
		this.imagebtnReceiveAll = imagebtnReceiveAll;
		this.imagebtnSendAll = imagebtnSendAll;
		this.layoutSwitcher = layoutSwitcher;
		this.listViewOrigem = listViewOrigem;
		this.textDestinoCount = textDestinoCount;
		this.textOrigemCount = textOrigemCount;
		this.textViewDescricao = textViewDescricao;
		this.textViewNumero = textViewNumero;
		this.textViewOrigemCount = textViewOrigemCount;
		this.textViewQtde = textViewQtde;
		this.textViewTicketDestino = textViewTicketDestino;
		this.textViewTicketOrigem = textViewTicketOrigem;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static VenTransferenciaBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static VenTransferenciaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The tree is always inflated unattached and then added by hand when attachToParent is
		// true. In that case parent must be non-null, or addView fails.
		@NonNull View root = inflater.inflate(R.layout.ven_transferencia, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	public static VenTransferenciaBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// id always holds the ID of the most recent lookup. Every break comes right after
		// assigning a required view's ID, so the error message can only name a required view,
		// never an optional one.
		missingId:
		{
			// No null check follows this lookup: an absent container leaves the local null and
			// binding goes on.
			id = R.id.LayoutListOrigemContainer;
			@Nullable LinearLayout LayoutListOrigemContainer = ViewBindings.findChildViewById(rootView, id);
			
			id = R.id.LayoutListViewHeader;
			@Nullable LinearLayout LayoutListViewHeader = ViewBindings.findChildViewById(rootView, id);
			if (LayoutListViewHeader == null) {
				break missingId;
			}
			
			id = R.id.TextView01;
			@Nullable TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
			
			id = R.id.TextView02;
			@Nullable TextView TextView02 = ViewBindings.findChildViewById(rootView, id);
			
			id = R.id.TextView03;
			@Nullable TextView TextView03 = ViewBindings.findChildViewById(rootView, id);
			
			// The R constant is btn_Back while the field is btnBack; the lookup depends only on
			// the constant.
			id = R.id.btn_Back;
			@Nullable ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
			if (btnBack == null) {
				break missingId;
			}
			
			id = R.id.btn_confirm;
			@Nullable ImageButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
			if (btnConfirm == null) {
				break missingId;
			}
			
			id = R.id.imagebtn_Receive_All;
			@Nullable ImageButton imagebtnReceiveAll = ViewBindings.findChildViewById(rootView, id);
			if (imagebtnReceiveAll == null) {
				break missingId;
			}
			
			id = R.id.imagebtn_Send_All;
			@Nullable ImageButton imagebtnSendAll = ViewBindings.findChildViewById(rootView, id);
			if (imagebtnSendAll == null) {
				break missingId;
			}
			
			id = R.id.layoutSwitcher;
			@Nullable LinearLayout layoutSwitcher = ViewBindings.findChildViewById(rootView, id);
			if (layoutSwitcher == null) {
				break missingId;
			}
			
			id = R.id.listViewOrigem;
			@Nullable ListView listViewOrigem = ViewBindings.findChildViewById(rootView, id);
			if (listViewOrigem == null) {
				break missingId;
			}
			
			id = R.id.textDestinoCount;
			@Nullable TextView textDestinoCount = ViewBindings.findChildViewById(rootView, id);
			
			id = R.id.textOrigemCount;
			@Nullable TextView textOrigemCount = ViewBindings.findChildViewById(rootView, id);
			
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
			
			// Optional like the other count views, so its absence never stops binding.
			id = R.id.textViewOrigemCount;
			@Nullable TextView textViewOrigemCount = ViewBindings.findChildViewById(rootView, id);
			
			id = R.id.textViewQtde;
			@Nullable TextView textViewQtde = ViewBindings.findChildViewById(rootView, id);
			if (textViewQtde == null) {
				break missingId;
			}
			
			id = R.id.textViewTicketDestino;
			@Nullable TextView textViewTicketDestino = ViewBindings.findChildViewById(rootView, id);
			if (textViewTicketDestino == null) {
				break missingId;
			}
			
			id = R.id.textViewTicketOrigem;
			@Nullable TextView textViewTicketOrigem = ViewBindings.findChildViewById(rootView, id);
			if (textViewTicketOrigem == null)
				break missingId;
			
			// Arguments must follow the constructor's parameter order exactly. Many of them share
			// the TextView type, so a swapped pair would still compile but bind the wrong views.
			return new VenTransferenciaBinding((LinearLayout) rootView, LayoutListOrigemContainer, LayoutListViewHeader, TextView01, TextView02,
					TextView03, btnBack, btnConfirm, imagebtnReceiveAll, imagebtnSendAll, layoutSwitcher, listViewOrigem, textDestinoCount,
					textOrigemCount, textViewDescricao, textViewNumero, textViewOrigemCount, textViewQtde, textViewTicketDestino,
					textViewTicketOrigem);
		}
		@NonNull
		String missingId = rootView.getResources().getResourceName(id);
		// The message ends with the full resource name in package:id/entry form, for example
		// ending in :id/listViewOrigem when that list is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
