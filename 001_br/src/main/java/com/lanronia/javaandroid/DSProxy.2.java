package com.lanronia.javaandroid;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

public class DSProxy {
    public static class TfOtr_ServerMethodsUnit extends DSAdmin {
        public static class AtualizacaoReturns {
            public int pBuildUltima;
            public String pLink;
            public boolean returnValue;
        }

        public static class DeleteReturns {
            public String pErros;
            public boolean returnValue;
        }

        public static class GetRegistrosJsonReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        public static class GetRegistrosReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        public static class GetRegistrosSQLReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        public static class GetTokenConfigReturns {
            public String pErros;
            public TJSONArray pResult;
            public boolean returnValue;
        }

        public static class InsertReturns {
            public String pErros;
            public int pID;
            public boolean returnValue;
        }

        public static class LoteReturns {
            public String pErros;
            public TJSONArray pResultado;
            public boolean returnValue;
        }

        public static class UpdateReturns {
            public String pErros;
            public boolean returnValue;
        }

        public static class UpdateUserSessionReturns {
            public String pErros;
            public boolean returnValue;
        }

        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Update_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Delete_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Lote_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Insert_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetRegistros_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_Atualizacao_Metadata;
        private DSRESTParameterMetaData[] TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata;

        // Parameter direction codes: 1 = input, 2 = output, 4 = return value
        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata() {
            if (TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSQL", 1, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata;
        }

        public GetRegistrosSQLReturns GetRegistrosSQL(TJSONArray pSQL) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetRegistrosSQL");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetRegistrosSQL_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsJSONValue(pSQL);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetRegistrosSQLReturns returns = new GetRegistrosSQLReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata() {
            if (TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSQL", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata;
        }

        public GetRegistrosJsonReturns GetRegistrosJson(TJSONObject pSQL) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetRegistrosJson");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetRegistrosJson_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsJSONValue(pSQL);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetRegistrosJsonReturns returns = new GetRegistrosJsonReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetRegistros_Metadata() {
            if (TfOtr_ServerMethodsUnit_GetRegistros_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetRegistros_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSQL", 1, 26, "string"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetRegistros_Metadata;
        }

        public GetRegistrosReturns GetRegistros(String pSQL) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetRegistros");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetRegistros_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pSQL);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetRegistrosReturns returns = new GetRegistrosReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Insert_Metadata() {
            if (TfOtr_ServerMethodsUnit_Insert_Metadata == null) {
                TfOtr_ServerMethodsUnit_Insert_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pID", 2, 6, "Integer"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Insert_Metadata;
        }

        public InsertReturns Insert(String pTabela, TJSONObject pCampos) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Insert");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Insert_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsJSONValue(pCampos);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            InsertReturns returns = new InsertReturns();
            try {
                returns.pID = result.get(0).asInt();
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Lote_Metadata() {
            if (TfOtr_ServerMethodsUnit_Lote_Metadata == null) {
                TfOtr_ServerMethodsUnit_Lote_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pJson", 1, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pResultado", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Lote_Metadata;
        }

        public LoteReturns Lote(TJSONArray pJson) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Lote");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Lote_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsJSONValue(pJson);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            LoteReturns returns = new LoteReturns();
            try {
                returns.pResultado = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata() {
            if (TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata == null) {
                TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pToken", 1, 26, "string"),
                        new DSRESTParameterMetaData("pResult", 2, 37, "TJSONArray"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata;
        }

        public GetTokenConfigReturns GetTokenConfig(String pToken) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.GetTokenConfig");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_GetTokenConfig_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pToken);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            GetTokenConfigReturns returns = new GetTokenConfigReturns();
            try {
                returns.pResult = TJSONArray.Parse(result.get(0).toString());
                returns.pErros = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Update_Metadata() {
            if (TfOtr_ServerMethodsUnit_Update_Metadata == null) {
                TfOtr_ServerMethodsUnit_Update_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pParametroChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pValorChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Update_Metadata;
        }

        public UpdateReturns Update(String pTabela, String pParametroChave, String pValorChave, TJSONObject pCampos) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Update");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Update_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsString(pParametroChave);
            dsRestCommand.getParameter(2).getValue().SetAsString(pValorChave);
            dsRestCommand.getParameter(3).getValue().SetAsJSONValue(pCampos);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            UpdateReturns returns = new UpdateReturns();
            try {
                returns.pErros = result.get(0).asText();
                returns.returnValue = result.get(1).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Delete_Metadata() {
            if (TfOtr_ServerMethodsUnit_Delete_Metadata == null) {
                TfOtr_ServerMethodsUnit_Delete_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pParametroChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pValorChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Delete_Metadata;
        }

        public DeleteReturns Delete(String pTabela, String pParametroChave, String pValorChave) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.Delete");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Delete_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsString(pParametroChave);
            dsRestCommand.getParameter(2).getValue().SetAsString(pValorChave);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            DeleteReturns returns = new DeleteReturns();
            try {
                returns.pErros = result.get(0).asText();
                returns.returnValue = result.get(1).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata() {
            if (TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata == null) {
                TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pTabela", 1, 26, "string"),
                        new DSRESTParameterMetaData("pParametroChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pValorChave", 1, 26, "string"),
                        new DSRESTParameterMetaData("pCampos", 1, 37, "TJSONObject"),
                        new DSRESTParameterMetaData("pUsuario", 1, 6, "Integer"),
                        new DSRESTParameterMetaData("pErros", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata;
        }

        public UpdateUserSessionReturns UpdateUserSession(String pTabela, String pParametroChave, String pValorChave, TJSONObject pCampos, int pUsuario) throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.POST);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.UpdateUserSession");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_UpdateUserSession_Metadata());
            dsRestCommand.getParameter(0).getValue().SetAsString(pTabela);
            dsRestCommand.getParameter(1).getValue().SetAsString(pParametroChave);
            dsRestCommand.getParameter(2).getValue().SetAsString(pValorChave);
            dsRestCommand.getParameter(3).getValue().SetAsJSONValue(pCampos);
            dsRestCommand.getParameter(4).getValue().SetAsInt32(pUsuario);
            JsonNode result = getConnection().executeFast(dsRestCommand);
            UpdateUserSessionReturns returns = new UpdateUserSessionReturns();
            try {
                returns.pErros = result.get(0).asText();
                returns.returnValue = result.get(1).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_Atualizacao_Metadata() {
            if (TfOtr_ServerMethodsUnit_Atualizacao_Metadata == null) {
                TfOtr_ServerMethodsUnit_Atualizacao_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pBuildUltima", 2, 6, "Integer"),
                        new DSRESTParameterMetaData("pLink", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_Atualizacao_Metadata;
        }

        public AtualizacaoReturns Atualizacao() throws DBXException {
            DSRESTCommand dsRestCommand = getConnection().CreateCommand();
            dsRestCommand.setRequestType(DSHTTPRequestType.GET);
            dsRestCommand.setText("TfOtr_ServerMethodsUnit.AtualizacaoNew");
            dsRestCommand.prepare(get_TfOtr_ServerMethodsUnit_Atualizacao_Metadata());
            JsonNode result = getConnection().executeFast(dsRestCommand);
            AtualizacaoReturns returns = new AtualizacaoReturns();
            try {
                returns.pBuildUltima = result.get(0).asInt(0);
                returns.pLink = result.get(1).asText();
                returns.returnValue = result.get(2).asBoolean();
            } catch (Exception e) {
                Log.e("executeFast", "erro", e);
                throw new DBXException(e);
            }
            return returns;
        }

        private DSRESTParameterMetaData[] get_TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata() {
            if (TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata == null) {
                TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata = new DSRESTParameterMetaData[] {
                        new DSRESTParameterMetaData("pSistemaID", 1, 6, "Integer"),
                        new DSRESTParameterMetaData("pBuildUltima", 2, 6, "Integer"),
                        new DSRESTParameterMetaData("pLink", 2, 26, "string"),
                        new DSRESTParameterMetaData("pVersao", 2, 26, "string"),
                        new DSRESTParameterMetaData("", 4, 4, "Boolean")
                };
            }
            return TfOtr_ServerMethodsUnit_AtualizacaoDinamica_Metadata;
        }

    }

}
