/*
 * Static helpers used across the app. formatarValor and formatarQuantidade turn numbers into text
 * with the masks from Parametros. clienteNegativado reads the newest cadastro_negativacao row of a
 * customer. lockOrientationChange and unlockOrientationChange pin and release the screen
 * orientation. addContact writes a Contacts holder into the device contacts through a single
 * ContentProvider batch. The shared state lives outside this class: the Parametros singleton, the
 * BaseDados singleton and the MobileApp context.
 */
package melbeTec.utils;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.Surface;

import futura.android.application.br.MobileApp;
import futura.android.basedados.br.BaseDados;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.CadastroNegativacao;
import melbeTec.model.geral.Parametros;

import java.text.DecimalFormat;
import java.util.ArrayList;

// Funções gerais: formatação, negativação de cliente, orientação de tela e contatos do aparelho
public final class GenericUtils {

    /**
     * Plain holder of the contact fields read by addContact; null or blank text fields are left
     * out of the contact.
     */
    public static class Contacts {
        /**
         * Written into the raw contact's SYNC1 column as a decimal string, or null when unset.
         */
        private Integer mClientId;
        private String mDisplayName;
        private String mEmail;
        private String mCompany;
        private String mWorkNumber;
        private String mMobileNumber;

        public Integer getClientId() {
            return mClientId;
        }

        public void setClientId(Integer pClientId) {
            mClientId = pClientId;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public void setDisplayName(String pDisplayName) {
            mDisplayName = pDisplayName;
        }

        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String pEmail) {
            mEmail = pEmail;
        }

        public String getCompany() {
            return mCompany;
        }

        public void setCompany(String pCompany) {
            mCompany = pCompany;
        }

        public String getWorkNumber() {
            return mWorkNumber;
        }

        public void setWorkNumber(String pWorkNumber) {
            mWorkNumber = pWorkNumber;
        }

        public String getMobileNumber() {
            return mMobileNumber;
        }

        public void setMobileNumber(String pMobileNumber) {
            mMobileNumber = pMobileNumber;
        }
    }

    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private GenericUtils() {
    }

    /**
     * A new DecimalFormat is built on each call from the current mask, so a change to Parametros
     * takes effect on the next call. For example, under a mask of 0.00, 2.5 would print with two
     * decimals as 2.50, using the separators from getDecimalFormatSymbols.
     */
    public static String formatarValor(Number pValor) {
        // Null gives an empty string rather than throwing an exception.
        if (pValor == null) {
            return "";
        }
        return new DecimalFormat(Parametros.getInstace().getCasasDecimaisMask(), FuncoesUteis.getDecimalFormatSymbols())
                .format(pValor.doubleValue());
    }

    /**
     * Same steps as formatarValor, but with the quantity mask, so prices and quantities can show
     * different numbers of decimals.
     */
    public static String formatarQuantidade(Number pQuantidade) {
        if (pQuantidade == null) {
            return "";
        }
        return new DecimalFormat(Parametros.getInstace().getCasasDecimaisQuantidadeMask(), FuncoesUteis.getDecimalFormatSymbols())
                .format(pQuantidade.doubleValue());
    }

    /**
     * Returns true only when the customer's latest negativation record is a NEGATIVACAO operation.
     * A null or 0 id, no rows, or any exception all give false.
     */
    public static boolean clienteNegativado(Integer pCadastroId) {
        // Skips the database for null and 0, treating both as having no customer.
        if (pCadastroId == null || pCadastroId == 0) {
            return false;
        }
        Cursor cursor = null;
        try {
            // Orders by data_hora and then _id descending, so when two rows have the same
            // timestamp, the later-inserted row wins; limit 1 keeps only that newest row.
            cursor = BaseDados.getInstance().select(
                    "select operacao from cadastro_negativacao where fk_cadastro = ? order by data_hora desc, _id desc limit 1",
                    new String[]{String.valueOf(pCadastroId)});
            // Compares the stored int to the enum's ordinal, so the order of the
            // CadastroNegativacao.OperacaoTipo constants must match the values already saved in
            // the table.
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(0) == CadastroNegativacao.OperacaoTipo.NEGATIVACAO.ordinal();
        } catch (Exception e) {
            // Any failure, including a missing table, counts as not negativated instead of
            // propagating.
            return false;
        } finally {
            // Runs on every path, including the early returns, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads the current rotation and orientation and requests the matching fixed orientation, so
     * the screen stays as it is until unlockOrientationChange is called.
     */
    public static void lockOrientationChange(Activity pActivity) {
        int rotacao = pActivity.getWindowManager().getDefaultDisplay().getRotation();
        boolean retrato = pActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (retrato) {
            // In portrait, ROTATION_90 or ROTATION_180 picks reverse portrait; for example,
            // ROTATION_0 gives SCREEN_ORIENTATION_PORTRAIT.
            pActivity.setRequestedOrientation(rotacao == Surface.ROTATION_180 || rotacao == Surface.ROTATION_90
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // In landscape, ROTATION_180 or ROTATION_270 picks reverse landscape; for example,
            // ROTATION_90 gives SCREEN_ORIENTATION_LANDSCAPE.
            pActivity.setRequestedOrientation(rotacao == Surface.ROTATION_180 || rotacao == Surface.ROTATION_270
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * UNSPECIFIED hands the orientation choice back to the system.
     */
    public static void unlockOrientationChange(Activity pActivity) {
        pActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Builds one batch and applies it: a raw contact row first, then one data row for each
     * non-blank field. It returns the new raw contact id. Failures from applyBatch propagate to
     * the caller.
     */
    public static int addContact(Contacts pContato) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // This insert must stay at index 0, because every data row takes its RAW_CONTACT_ID from
        // the result at index 0. The null account type and name create a contact without an
        // account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .withValue(ContactsContract.RawContacts.SYNC1, pContato.getClientId() != null ? String.valueOf(pContato.getClientId()) : null)
                .build());
        // No type column is written here, so the 0 passed as the type is ignored.
        adicionarDado(ops, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, pContato.getDisplayName(), null, 0);
        adicionarDado(ops, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER, pContato.getMobileNumber(),
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        adicionarDado(ops, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER, pContato.getWorkNumber(),
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        adicionarDado(ops, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.DATA, pContato.getEmail(),
                ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        adicionarDado(ops, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Organization.COMPANY, pContato.getCompany(),
                ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);

        // The batch is sent as one call; for example, a contact with only a name and a mobile
        // number produces three operations.
        ContentProviderResult[] resultado = MobileApp.getInstance().getAppContext().getContentResolver()
                .applyBatch(ContactsContract.AUTHORITY, ops);
        // resultado[0] is the raw contact insert, and parseId reads the id from the end of its
        // URI. The long id is cast to int.
        return (int) ContentUris.parseId(resultado[0].uri);
    }

    /**
     * Adds nothing when the value is null or only whitespace, so empty fields never create data
     * rows.
     */
    private static void adicionarDado(ArrayList<ContentProviderOperation> pOps, String pMimeType, String pCampo, String pValor,
                                      String pCampoTipo, int pTipo) {
        if (pValor == null || pValor.trim().isEmpty()) {
            return;
        }
        // A back reference to index 0 links this row to the raw contact inserted first in the same
        // batch.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, pMimeType)
                .withValue(pCampo, pValor);
        // A null type column means the row gets only the MIME type and the value; pTipo is used
        // only when a type column is given.
        if (pCampoTipo != null) {
            builder.withValue(pCampoTipo, pTipo);
        }
        pOps.add(builder.build());
    }
}
