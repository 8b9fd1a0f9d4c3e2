/*
 * Edits the general delivery data of the PedidoEntrega that the host activity supplies through
 * PedidoEntregaListener. The date field is bound one way to DataEntrega through UiBinder with a
 * short locale date format, and clicking it opens a date picker that writes back into the entity.
 * The recipient EditText is bound two ways to EntreguePara. The signature comes from
 * AssinaturaDigitalView, started for a result, and the returned file is decoded into both the
 * entity and the ImageView. verificarLocalizacao is public and relies on onActivityCreated having
 * set the entity first.
 */
package br.com.syrotix.fragment.movimentacao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.converters.ToStringConverter;
import solvorio.ui.EditTextTextPropertyString;
import solvorio.ui.GetLookupDateTextViewTextPropertyString;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;
import br.com.syrotix.interfaces.PedidoEntregaListener;
import br.com.syrotix.view.AssinaturaDigitalView;

import futura.android.consulta.dinamica.br.DataConsultaView;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.GetlookupDate;

import melbeTec.model.pedido.PedidoEntrega;

import java.text.DateFormat;
import java.util.Date;

// Aba geral da entrega do pedido: data, quem recebeu, assinatura e a localização da entrega
public class PedidoEntregaGeralFrag extends Fragment {

    /**
     * Request code that onActivityResult checks to recognise the signature screen's answer.
     */
    private static final int REQUEST_ASSINATURA = 1;

    /**
     * Set in onActivityCreated and shared by the click handlers, onActivityResult and
     * verificarLocalizacao.
     */
    private PedidoEntrega mPedidoEntrega;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pedido_entrega_geral_frag, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!(getActivity() instanceof PedidoEntregaListener))
            return;

        mPedidoEntrega = ((PedidoEntregaListener) getActivity()).getPedidoEntrega();
        // Defaulting to now means the picker below always has a date to open on.
        if (mPedidoEntrega.getDataEntrega() == null)
            mPedidoEntrega.setDataEntrega(new Date());

        getView().findViewById(R.id.PedidoEntregaGeral_lkpData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date data = mPedidoEntrega.getDataEntrega();
                // getYear counts years from 1900, so 1900 is added back, while the month is passed
                // zero-based as Date returns it.
                new DataConsultaView().Show(getActivity(), data.getYear() + 1900, data.getMonth(), data.getDate(), new DataConsultaView.onResultDate() {
                    @Override
                    public void OnSetDate(Date pData) {
                        // Only the entity is written here; the lookup field is tied to DataEntrega
                        // by the binding set up below, not set directly.
                        mPedidoEntrega.setDataEntrega(pData);
                    }
                });
            }
        });

        getView().findViewById(R.id.PedidoEntregaGeral_btAssinatura).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), AssinaturaDigitalView.class), REQUEST_ASSINATURA);
            }
        });

        // Shows a signature the entity already holds when the tab is built.
        if (mPedidoEntrega.getImagemBitmap() != null)
            ((ImageView) getView().findViewById(R.id.PedidoEntregaGeral_ivAssinatura)).setImageBitmap(mPedidoEntrega.getImagemBitmap());

        // SHORT style in the application's locale; the converter uses it to render DataEntrega as
        // text in the date field.
        DateFormat formatDate = DateFormat.getDateInstance(DateFormat.SHORT, FuncoesUteis.getLocale());
        UiBinder.bind(new GetLookupDateTextViewTextPropertyString((GetlookupDate) getView().findViewById(R.id.PedidoEntregaGeral_lkpData),
                Property.OnBlinding.FOCUS), mPedidoEntrega, "DataEntrega", BindingMode.ONE_WAY, new ToStringConverter(formatDate));
        UiBinder.bind(new EditTextTextPropertyString((EditText) getView().findViewById(R.id.PedidoEntregaGeral_edEntreguePara), Property.OnBlinding.FOCUS),
                mPedidoEntrega, "EntreguePara", BindingMode.TWO_WAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, cancelled captures and results without an Intent are ignored.
        if (requestCode != REQUEST_ASSINATURA || resultCode != Activity.RESULT_OK || data == null)
            return;

        // The extra carries a file path; decodeFile gives null when the file can't be decoded, and
        // that null is stored and shown as is.
        Bitmap assinatura = BitmapFactory.decodeFile(data.getStringExtra(AssinaturaDigitalView.RESULT_IMAGE));
        mPedidoEntrega.setImagemBitmap(assinatura);
        ((ImageView) getView().findViewById(R.id.PedidoEntregaGeral_ivAssinatura)).setImageBitmap(assinatura);
    }

    // Guarda na entrega a última localização conhecida do aparelho
    public void verificarLocalizacao() {
        // The last GPS fix is tried first and the network fix is the fallback; with neither,
        // latitude and longitude keep their previous values.
        try {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            Location local = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (local == null)
                local = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (local != null) {
                // Coordinates are stored as decimal strings, so -23.5 becomes "-23.5".
                mPedidoEntrega.setLatitude(String.valueOf(local.getLatitude()));
                mPedidoEntrega.setLongitude(String.valueOf(local.getLongitude()));
            }
        } catch (Exception e) {
            // Failures, such as the SecurityException thrown without location permission, are only
            // logged at debug level and leave the entity as it was.
            Log.d(getClass().getSimpleName(), "verificarLocalizacao", e);
        }
    }
}
