/*
 * addWhats collects numbers as maps whose "descricao" is the text the list shows; show builds the
 * ListView from them, and a tap hands the listener the tapped map itself. Numbers must be added
 * before show, because the adapter is built there.
 */
package br.com.syrotix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import br.com.syrotix.R;

import java.util.ArrayList;
import java.util.HashMap;

// Lista os telefones do cliente para escolher um; o escolhido volta em OnSelectNumber.onSelect
// com "telefone" e, se o número tem WhatsApp, "whatsapp"
public class DialogTelefones extends Dialog implements AdapterView.OnItemClickListener
{
	public interface OnSelectNumber
	{
		void onSelect(HashMap<String, Object> obj);
	}

	private final ArrayList<HashMap<String, Object>> mTelefones = new ArrayList<>();
	private OnSelectNumber mListener;

	public DialogTelefones(Activity pActivity)
	{
		super(pActivity);
		setTitle(R.string.Telefones);
	}

	public void addWhats(String pTelefone, boolean pWhatsApp)
	{
		HashMap<String, Object> item = new HashMap<>();
		item.put("telefone", pTelefone);
		// WhatsApp numbers get a " (WhatsApp)" suffix only in the shown text: "5555-0100" appears
		// as "5555-0100 (WhatsApp)", while "telefone" keeps the bare number.
		item.put("descricao", pWhatsApp ? pTelefone + " (WhatsApp)" : pTelefone);
		if (pWhatsApp)
			item.put("whatsapp", true);
		mTelefones.add(item);
	}

	public void setListener(OnSelectNumber pListener)
	{
		mListener = pListener;
	}

	@Override
	public void show()
	{
		ListView lista = new ListView(getContext());
		lista.setAdapter(new SimpleAdapter(getContext(), mTelefones, android.R.layout.simple_list_item_1,
				new String[] {"descricao"}, new int[] {android.R.id.text1}));
		lista.setOnItemClickListener(this);
		setContentView(lista);
		super.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes mTelefones directly, because the adapter shows that list in order.
		if (mListener != null)
			mListener.onSelect(mTelefones.get(position));
	}
}
