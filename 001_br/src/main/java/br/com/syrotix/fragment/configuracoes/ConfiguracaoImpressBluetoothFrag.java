/*
 * Settings screen for the Bluetooth printer: whether to use it, the printer type, the paired
 * device name, three print layouts, and a button that prints test pages. In onActivityCreated the
 * fragment takes the shared Parametros from its host activity, registers itself as a listener,
 * loads the server instance, wires click handlers and then binds each view to a Parametros
 * property. Clicks open pickers whose results are written back into Parametros, and the one-way
 * bindings then show the chosen names. Bluetooth runtime permissions are requested only on API 31
 * and above, and the test print runs as a background task.
 */
package br.com.syrotix.fragment.configuracoes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import solvorio.BindingMode;
import solvorio.ui.AutofitTextViewTextPropertyInteger;
import solvorio.ui.SpinnerPositionPropertyInteger;
import solvorio.ui.SwitchCheckedPropertyBoolean;
import solvorio.ui.UiBinder;
import solvorio.utils.Property;

import br.com.syrotix.genericmodel.R;

import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.consulta.dinamica.br.DinamicaConsultaView;
import futura.android.mensage.br.MensagemView;
import futura.android.sys.permissao.SysPermissaoControle;
import futura.android.util.br.FuncoesUteis;
import futura.android.util.br.customizacoes.Getlookup;

import melbeTec.bluetooth.BluetoothPrinter;
import melbeTec.bluetooth.BluetoothPrinterActivity;
import melbeTec.bluetooth.BluetoothPrinterBuilder;
import melbeTec.bluetooth.layout.Layout;
import melbeTec.model.geral.Parametros;
import melbeTec.utils.CustomAsyncTask;
import melbeTec.view.ConsultaView;

/**
 * Implements the picker-result, server-configuration and field-change callbacks so it can register
 * itself with Parametros and with ConsultaView.
 */
public class ConfiguracaoImpressBluetoothFrag
        extends Fragment
        implements View.OnClickListener, DinamicaConsultaView.DinamicaConsultaResult, Parametros.IOnChangeUsaConfiguracaoServidorListener, BaseCadastro.FieldOnChangeListener
{
    /**
     * Shared settings object supplied by the host activity. Every binding, picker result and test
     * print reads or writes it, so it must be set before iniciaComponentes and dataBinding run.
     */
    private Parametros mParametros;
    /**
     * Configuration id of the device instance as it was when the screen opened.
     */
    private Integer mCfgServidorIdOriginal;
    /**
     * View id taken from the intent extra "Component", where 0 means no view is focused on open.
     */
    private int mComponent;
    /**
     * Permission helper created in iniciaComponentes. onRequestPermissionsResult forwards into it,
     * so it has to exist before any permission result can arrive.
     */
    protected SysPermissaoControle mSysPermicao;
    /**
     * Tag under which the rationale dialog is added to the child fragment manager.
     */
    private static final String FRAGMENT_DIALOG = "dialog";

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.fragment_configuracao_impress_bluetooth, container, false);
   }

    /**
     * Contract the host activity must implement so this fragment can get the Parametros instance
     * it edits.
     */
    public interface Listener
    {
        Parametros  onGetParametros();
    }


   /**
    * Runs the setup in order: check the host, register listeners, load the server instance for the
    * device's configuration id, wire the views, then bind them. Any exception stops the remaining
    * steps and is shown as an error message, which leaves the screen unbound.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
       try
       {
           Object fragActivity = getActivity();
           // A host that does not implement Listener, including a null activity, makes the whole
           // setup fail with this message.
           if ( !(fragActivity instanceof Listener) )
               throw new Exception("Interface ConfiguracaoImpressBluetoothFrag.Listener não implementada."); 
           
           mParametros = ((Listener) fragActivity ).onGetParametros();
           mCfgServidorIdOriginal = mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger();
           mParametros.setOnChangeConfiguracaoServidorListener( this );
           // Paired with removeFieldOnChangeListener in onDestroy, so each registration made here
           // is undone when the fragment is destroyed.
           mParametros.getInstanceDispositivo().addFieldOnChangeListener( this );
           mParametros.getInstanceServidor().LoadDB( mParametros.getInstanceDispositivo().getConfiguracaoMobileInteger() );
           iniciaComponentes();
           dataBinding();
       } catch (Exception e) 
       {
           MensagemView.show( getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO );
       }
   }

    /**
     * Creates the permission helper and wires the click handlers for the lookup fields and the
     * test button. It then enables the fields and focuses the view requested by the intent, if
     * there is one.
     */
    private void iniciaComponentes(){
        mSysPermicao = new SysPermissaoControle();
       FuncoesUteis.setOnClickSwitch((ViewGroup) getView().findViewById(R.id.ll_ConfiguraServidor) );
       getView().findViewById( R.id.edt_ImpressoraBluetooth ).setOnClickListener(this);
       getView().findViewById( R.id.edt_LayoutFuturaMobile ).setOnClickListener(this);
       getView().findViewById( R.id.edt_LayoutListaEscolar ).setOnClickListener(this);
       getView().findViewById( R.id.edt_LayoutMovimentacaoCaixa ).setOnClickListener( this );

       getView().findViewById( R.id.btn_TeptePrintNormal ).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // From API 31 the BLUETOOTH_SCAN permission is requested through the helper first,
               // and the test print runs only from OnSucesso. Below API 31 it prints straight
               // away.
               if (Build.VERSION.SDK_INT >= 31)
               {
                   mSysPermicao.SolicitarPermissao(getActivity(), Manifest.permission.BLUETOOTH_SCAN, new SysPermissaoControle.OnPermissaoFinish() {
                       @Override
                       public void OnSucesso() {
                           try {
                               testarImpressora();
                           } catch (ActivityNotFoundException e) {
                               MensagemView.show(getActivity(), e.getMessage(), MensagemView.MensageTipo.ERRO);
                           }
                       }
                       @Override
                       public void OnErro() {
                           MensagemView.show(getActivity(), getString(R.string.ErroPermissoes), MensagemView.MensageTipo.ERRO);
                       }
                   });

               } else {
                   testarImpressora();
               }
           }
       });
       // The fields are always enabled here. This screen does not tie them to getUsaConfigServidor
       // the way ConfiguracaoListaFrag does.
       HabilitaCampos( true );
       mComponent = getActivity().getIntent().getIntExtra("Component", 0);
       // For example, an extra of R.id.edt_LayoutListaEscolar puts focus on that lookup field when
       // the screen opens.
       if ( mComponent != 0 ) getView().findViewById( mComponent ).requestFocus();
   }

    /**
     * Prints one test page for every BluetoothPrinterType through CustomAsyncTask, which runs with
     * the "Imprimindo" caption. The printer name is read from mParametros, so a device must have
     * been chosen first.
     */
    private void testarImpressora(){
        // The lookup fields are bound with Property.OnBlinding.FOCUS. Focus is cleared before the
        // printer name is read from mParametros.
        if (getView() != null) getView().clearFocus(); 
        CustomAsyncTask.execute(getActivity(), "Imprimindo", new CustomAsyncTask.CustomAsyncTaskListener() {
            @Override
            public void onPreExecute() { }

            @Override
            public void doInBackground() throws Exception {
                // Passed unchanged as the last argument of every writeText and writeTraco call
                // below.
                Integer valor = 0;
                // Imprime uma página de teste com cada tipo de impressora suportado
                for(int i = 0; i < BluetoothPrinterBuilder.BluetoothPrinterType.values().length; i++) {
                    try{
                        // Each type is instantiated through its mClass by reflection, so every
                        // printer class needs an accessible no-argument constructor. Each type
                        // gets its own connection.
                        BluetoothPrinter bluetoothPrinter = (BluetoothPrinter) BluetoothPrinterBuilder.BluetoothPrinterType.values()[i].mClass.newInstance();

                        bluetoothPrinter.setActivity(getActivity());
                        bluetoothPrinter.setDeviceName(mParametros.getImpressoraBluetoothNome());
                        // The calls run in a fixed order: open the connection, write the blocks,
                        // then printContent and closeConnection at the end of the try.
                        bluetoothPrinter.openConnection();
                        bluetoothPrinter.writeByte(new byte[]{});
                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeByte(new byte[]{});
                        bluetoothPrinter.writeText(BluetoothPrinterBuilder.BluetoothPrinterType.values()[i].toString(), 1, valor);
                        bluetoothPrinter.feedLine(2);
                        // Each sample block ends with feedLine(2) and reset() before the next
                        // alignment is set.
                        bluetoothPrinter.reset();

                        bluetoothPrinter.writeByte(new byte[]{});
                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeText("Centralizado", 1, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();

                        bluetoothPrinter.aligntLeft();
                        bluetoothPrinter.writeText("Alinhado a esquerda", 2, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();

                        bluetoothPrinter.aligntRight();
                        bluetoothPrinter.writeText("Alinhado a direita", 3, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();

                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeText("Barcode Normal", 4, valor);
                        // The barcode and QR samples are printed first in normal size and then
                        // with the Mini variants, each under a centred title.
                        bluetoothPrinter.createBarCode(BluetoothPrinter.BarcodeType.EAN_13, BluetoothPrinter.BarcodeSize.GRANDE, "1234567890128");
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();

                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeText("QR Code Normal", 5, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.createQRCode("http://qrcode-teste.example", BluetoothPrinter.QRCodeSize.QR_CODE_SIZE_1);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();
                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeText("Barcode Mini", 6, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.createBarCodeMini(BluetoothPrinter.BarcodeType.EAN_13, BluetoothPrinter.BarcodeSize.GRANDE, "1234567890128");
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();
                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeText("QR Code Mini", 7, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.createQRCodeMini("http://qrcode-teste.example", BluetoothPrinter.QRCodeSize.QR_CODE_SIZE_1);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();
                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeText("", 8, valor);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();
                        bluetoothPrinter.centerText();
                        bluetoothPrinter.writeTraco(valor, 32, true);
                        bluetoothPrinter.feedLine(2);
                        bluetoothPrinter.reset();
                        bluetoothPrinter.printContent();
                        bluetoothPrinter.closeConnection();
                        // The 3-second pause is reached only after a successful page. If all n
                        // types print, the task lasts at least 3·n seconds.
                        Thread.sleep(3000);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            // The task callbacks are empty, so no message is shown when printing succeeds or
            // fails.
            @Override
            public void onSucesso() {

            }

            @Override
            public void onErro(Exception e) {

            }

            @Override
            public void onPostExecute() throws Exception {

            }
        });
    }

   /**
    * Permission results are forwarded to the helper so that SolicitarPermissao can call OnSucesso
    * or OnErro.
    */
   @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results)
    {
        mSysPermicao.SetResult(requestCode, permissions, results);
    }

    /**
     * Binds each view to a Parametros property by name. Two-way bindings write user changes back,
     * and one-way bindings only show the lookup descriptions.
     */
    private void dataBinding()
    {
        mParametros.getInstanceDispositivo().getUsaConfigServidorTrackable().clearTrackers();
        UiBinder.bind(new SwitchCheckedPropertyBoolean( (Switch) getView().findViewById( R.id.swt_UtilizaImpressoraBluetooth)),
            mParametros, "UtilizaImpressoraBluetooth", BindingMode.TWO_WAY);
        Spinner spinner = (Spinner) getView().findViewById(R.id.spn_ImpressoraBluetoothTipo);
        // The adapter holds BluetoothPrinterType.values() in order, so the bound integer is the
        // index into that array. Position 0 is the first type, and reordering the enum changes
        // which type a stored value selects.
        ArrayAdapter<BluetoothPrinterBuilder.BluetoothPrinterType> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, BluetoothPrinterBuilder.BluetoothPrinterType.values());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        UiBinder.bind(new SpinnerPositionPropertyInteger(spinner), mParametros, "ImpressoraBluetoothTipoInteger", BindingMode.TWO_WAY);
        // Each lookup field gets two bindings: a two-way integer id that updates on focus, and a
        // one-way descriptive text from the matching Descricao property.
        UiBinder.bind(new AutofitTextViewTextPropertyInteger( (Getlookup)getView().findViewById( R.id.edt_LayoutFuturaMobile),
                Property.OnBlinding.FOCUS), mParametros, "LayoutFuturaMobileInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getView(), R.id.edt_LayoutFuturaMobile, "AutoFitTextViewText", mParametros, "LayoutFuturaMobileDescricao", BindingMode.ONE_WAY);
        UiBinder.bind(new AutofitTextViewTextPropertyInteger( (Getlookup)getView().findViewById( R.id.edt_LayoutListaEscolar),
                Property.OnBlinding.FOCUS), mParametros, "LayoutListaEscolarInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getView(), R.id.edt_LayoutListaEscolar, "AutoFitTextViewText", mParametros, "LayoutListaEscolarDescricao", BindingMode.ONE_WAY);
        UiBinder.bind(new AutofitTextViewTextPropertyInteger( (Getlookup)getView().findViewById( R.id.edt_LayoutMovimentacaoCaixa),
                Property.OnBlinding.FOCUS), mParametros, "LayoutMovimentacaoCaixaInteger", BindingMode.TWO_WAY);
        UiBinder.bind(getView(), R.id.edt_LayoutMovimentacaoCaixa, "AutoFitTextViewText", mParametros, "LayoutMovimentacaoCaixaDescricao", BindingMode.ONE_WAY);
        UiBinder.bind(new AutofitTextViewTextPropertyInteger( (Getlookup)getView().findViewById( R.id.edt_ImpressoraBluetooth),
                Property.OnBlinding.FOCUS), mParametros, "ImpressoraBluetooth", BindingMode.TWO_WAY);
        UiBinder.bind(getView(), R.id.edt_ImpressoraBluetooth, "AutoFitTextViewText", mParametros, "ImpressoraBluetoothNome", BindingMode.ONE_WAY);

     }

    /**
     * The printer field opens the device picker. The three layout fields open a layout query whose
     * result comes back in OnResult under the same view id.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.edt_ImpressoraBluetooth:
                // Because && binds tighter than ||, the picker opens when the permission is
                // already granted, or when on API below 31 with no rationale pending. Otherwise
                // the permission flow runs instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT) && Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
                    BluetoothPrinterActivity.execute(getActivity(), new BluetoothPrinterActivity.Listener() {
                            @Override
                            public void onSelectNome(String nome) {
                                // A null name leaves the stored printer unchanged. A non-null name
                                // updates ImpressoraBluetoothNome, which the one-way binding then
                                // shows.
                                if (nome != null)
                                    mParametros.setImpressoraBluetoothNome(nome);
                            }
                        });
                else {
                    requestBluetoothPermission();
                }
                break;
            case R.id.edt_LayoutFuturaMobile:
                // Passing this makes the query report its selection through OnResult.
                ConsultaView.ConsultaLayoutFuturaMobile(v, getActivity(), Layout.LayoutTipo.FUTURA_MOBILE, this);
                break;
            case R.id.edt_LayoutMovimentacaoCaixa:
                ConsultaView.ConsultaLayoutFuturaMobile(v, getActivity(), Layout.LayoutTipo.MOVIMENTACAO_CAIXA_MOBILE, this);
                break;

            case R.id.edt_LayoutListaEscolar:
                ConsultaView.ConsultaLayoutFuturaMobile(v, getActivity(), Layout.LayoutTipo.LISTA_ESCOLAR, this);
                break;
        }
    }

    /**
     * If a rationale should be shown, the confirmation dialog asks first. Otherwise the permission
     * is requested directly, but only on API 31 and above. On older APIs with no rationale this
     * method does nothing.
     */
    private void requestBluetoothPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
            new ConfirmationDialog().show(getChildFragmentManager(), FRAGMENT_DIALOG);
        } else if (Build.VERSION.SDK_INT >= 31) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOH_PERMISSION);
        }
    }

    /**
     * Request code used for both the direct and the dialog-driven BLUETOOTH_CONNECT requests.
     */
    private static final int REQUEST_BLUETOOH_PERMISSION = 1;

    /**
     * Rationale dialog for BLUETOOTH_CONNECT. OK requests the permission through the parent
     * fragment, and Cancel finishes the host activity.
     */
    public static class ConfirmationDialog extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // It is shown through getChildFragmentManager, so the parent is the settings fragment,
            // and the permission result reaches its onRequestPermissionsResult.
            final Fragment parent = getParentFragment();
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.permissao)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            parent.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOH_PERMISSION);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining closes the whole activity, not only the dialog.
                                Activity activity = parent.getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        })
                    .create();
        }
    }

    /**
     * Stores the layout id chosen in the query for the field whose view id matches, then gives
     * focus back to that field's edit text. Any exception, such as a bad cast, is shown as an
     * error message.
     */
    @Override
    public void OnResult(Object object, Integer componenteId)
    {
        try {
            switch (componenteId) {
                case R.id.edt_LayoutFuturaMobile:
                    // The result object is expected to be an Integer layout id.
                    mParametros.setLayoutFuturaMobileInteger((Integer) object);
                    ((Getlookup)getView().findViewById( R.id.edt_LayoutFuturaMobile)).getEditText().requestFocus();
                    break;
                case R.id.edt_LayoutMovimentacaoCaixa:
                    mParametros.setLayoutMovimentacaoCaixaInteger((Integer) object);
                    ((Getlookup)getView().findViewById( R.id.edt_LayoutMovimentacaoCaixa)).getEditText().requestFocus();
                    break;
                case R.id.edt_LayoutListaEscolar:
                    mParametros.setLayoutListaEscolarInteger((Integer) object);
                    ((Getlookup)getView().findViewById( R.id.edt_LayoutListaEscolar)).getEditText().requestFocus();
                    break;
            }
        } catch (Exception e) {
            MensagemView.show( getActivity(), FuncoesUteis.getExceptionMessage(e), MensagemView.MensageTipo.ERRO );
        }
    }

    /**
     * Removes the field listener added in onActivityCreated. The null check covers a setup that
     * failed before mParametros was assigned.
     */
    @Override
    public void onDestroy()
    {
        if ( mParametros != null )
            mParametros.getInstanceDispositivo().removeFieldOnChangeListener( this );
        super.onDestroy();
    }

    /**
     * Enables or disables the printer, layout, type and switch controls together. It does nothing
     * once the view is gone.
     */
    public void HabilitaCampos( boolean habilita )
   {
       if ( getView() == null )
           return;
       getView().findViewById( R.id.edt_ImpressoraBluetooth ).setEnabled(habilita);
       getView().findViewById( R.id.edt_LayoutFuturaMobile ).setEnabled(habilita);
       getView().findViewById( R.id.edt_LayoutListaEscolar ).setEnabled(habilita);
       getView().findViewById( R.id.spn_ImpressoraBluetoothTipo ).setEnabled(habilita);
       getView().findViewById( R.id.swt_UtilizaImpressoraBluetooth ).setEnabled(habilita);
       getView().findViewById( R.id.edt_LayoutMovimentacaoCaixa ).setEnabled(habilita);
   }

    /**
     * Registered with the device instance but ignores every field change.
     */
    @Override
    public void onChange(String fieldName, Object o)
    {
    }
}
