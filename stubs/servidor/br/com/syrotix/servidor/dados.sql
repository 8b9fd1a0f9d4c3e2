-- Servidor substituto (stand-in) do ERP: dados iniciais, pequenos e fictícios.

insert into tabela_preco (id, descricao, status) values (1, 'VAREJO', 0);
insert into tabela_preco (id, descricao, status) values (2, 'ATACADO', 0);

insert into fatura_prazo (id, descricao, tipo, status, tipo_conta, valor_minimo) values (1, 'A VISTA', 0, 0, 0, 0);
insert into fatura_prazo (id, descricao, tipo, status, tipo_conta, valor_minimo) values (2, '30/60 DIAS', 1, 0, 0, 50);

insert into tipo_pedido (id, tipo, descricao, observacao_pedido_tablet, gera_estoque) values (1, 0, 'VENDA', null, 'S');

insert into sys_usuario (id, fk_funcionario, nome, senha, tipo, status) values (1, null, 'VENDEDOR', '1234', 0, 0);

insert into cadastro (id, fk_tabela_preco, fk_empresa, fk_fatura_prazo, chk_cliente, chk_empresa, fisica_juridica, cnpj_cpf,
    inscricao_rg, razao_social, fantasia, e_mail, status, data_cadastro)
    values (1, 1, null, 1, 'N', 'S', 'J', '11.222.333/0001-81', '110042490114', 'LOJA EXEMPLO COMERCIO LTDA', 'LOJA EXEMPLO',
    'contato@lojaexemplo.com.br', 0, timestamp '2024-01-02 08:00:00');
insert into cadastro (id, fk_tabela_preco, fk_empresa, fk_fatura_prazo, chk_cliente, chk_empresa, fisica_juridica, cnpj_cpf,
    inscricao_rg, razao_social, fantasia, e_mail, status, data_cadastro)
    values (2, 1, 1, 1, 'S', 'N', 'F', '529.982.247-25', null, 'MARIA DA SILVA', 'MARIA', 'maria@exemplo.com.br', 0,
    timestamp '2024-02-10 10:30:00');
insert into cadastro (id, fk_tabela_preco, fk_empresa, fk_fatura_prazo, chk_cliente, chk_empresa, fisica_juridica, cnpj_cpf,
    inscricao_rg, razao_social, fantasia, e_mail, status, data_cadastro)
    values (3, 2, 1, 2, 'S', 'N', 'J', '45.723.174/0001-10', null, 'MERCADO BOM PRECO LTDA', 'BOM PRECO', null, 0,
    timestamp '2024-03-05 14:00:00');
insert into cadastro (id, fk_tabela_preco, fk_empresa, fk_fatura_prazo, chk_cliente, chk_empresa, fisica_juridica, cnpj_cpf,
    inscricao_rg, razao_social, fantasia, e_mail, status, data_cadastro)
    values (4, 1, 1, 1, 'S', 'N', 'F', '111.444.777-35', null, 'JOAO PEREIRA', 'JOAO', null, 0, timestamp '2024-04-20 09:15:00');

insert into cadastro_endereco (id, fk_cadastro, descricao, tipo_endereco, cep, logradouro, numero, bairro, cidade, uf, pais, fone)
    values (1, 1, 'PRINCIPAL', 0, '01310100', 'AV PAULISTA', 1000, 'BELA VISTA', 'SAO PAULO', 'SP', 'BRASIL', '1133334444');
insert into cadastro_endereco (id, fk_cadastro, descricao, tipo_endereco, cep, logradouro, numero, bairro, cidade, uf, pais, fone)
    values (2, 2, 'PRINCIPAL', 0, '13015001', 'RUA BARAO DE JAGUARA', 120, 'CENTRO', 'CAMPINAS', 'SP', 'BRASIL', '1932321010');
insert into cadastro_endereco (id, fk_cadastro, descricao, tipo_endereco, cep, logradouro, numero, bairro, cidade, uf, pais, fone)
    values (3, 3, 'PRINCIPAL', 0, '80010000', 'RUA XV DE NOVEMBRO', 55, 'CENTRO', 'CURITIBA', 'PR', 'BRASIL', '4130301020');

insert into produto (id, referencia, descricao, tipo, status, data_cadastro) values (1, 'CAF500', 'CAFE TORRADO 500G', 0, 0, date '2024-01-10');
insert into produto (id, referencia, descricao, tipo, status, data_cadastro) values (2, 'ARR5KG', 'ARROZ TIPO 1 5KG', 0, 0, date '2024-01-10');
insert into produto (id, referencia, descricao, tipo, status, data_cadastro) values (3, 'DET500', 'DETERGENTE NEUTRO 500ML', 0, 0, date '2024-01-12');

insert into produto_codigo_barra (id, fk_produto, codigo_barra, cod_bar_caixa) values (1, 1, '7891000100103', 'N');
insert into produto_codigo_barra (id, fk_produto, codigo_barra, cod_bar_caixa) values (2, 2, '7896006711117', 'N');
insert into produto_codigo_barra (id, fk_produto, codigo_barra, cod_bar_caixa) values (3, 3, '7891022100341', 'N');

insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (1, 1, 1, 30, 18.90);
insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (2, 2, 1, 25, 27.50);
insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (3, 3, 1, 40, 2.99);
insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (4, 1, 2, 20, 16.50);
insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (5, 2, 2, 15, 24.90);
insert into produto_preco (id, fk_produto, fk_tabela_preco, lucro, valor) values (6, 3, 2, 25, 2.49);

insert into produto_estoque (id, fk_empresa, fk_produto, estoque_minimo, local_estoque) values (1, 1, 1, 10, 'CORREDOR 1');
insert into produto_estoque (id, fk_empresa, fk_produto, estoque_minimo, local_estoque) values (2, 1, 2, 5, 'CORREDOR 2');
insert into produto_estoque (id, fk_empresa, fk_produto, estoque_minimo, local_estoque) values (3, 1, 3, 20, 'CORREDOR 3');

insert into produto_saldo (fk_empresa, fk_produto, saldo) values (1, 1, 120);
insert into produto_saldo (fk_empresa, fk_produto, saldo) values (1, 2, 45);
insert into produto_saldo (fk_empresa, fk_produto, saldo) values (1, 3, 300);

-- online (consultas on-line): contas a receber (origem 0) e a pagar (origem 1) da loja
insert into conta (id, origem, fk_empresa, fk_cadastro, fk_vendedor, documento, data_emissao, data_vencimento, valor, saldo)
    values (1, 0, 1, 2, null, 'NF 100/1', date '2024-05-02', date '2024-06-01', 150, 150);
insert into conta (id, origem, fk_empresa, fk_cadastro, fk_vendedor, documento, data_emissao, data_vencimento, valor, saldo)
    values (2, 0, 1, 3, null, 'NF 101/1', date '2024-05-10', date '2099-06-10', 80, 80);
insert into conta (id, origem, fk_empresa, fk_cadastro, fk_vendedor, documento, data_emissao, data_vencimento, valor, saldo)
    values (3, 0, 1, 2, null, 'NF 90/1', date '2024-04-01', date '2024-05-01', 200, 0);
insert into conta (id, origem, fk_empresa, fk_cadastro, fk_vendedor, documento, data_emissao, data_vencimento, valor, saldo)
    values (4, 1, 1, 3, null, 'DUP 5001', date '2024-05-03', date '2024-06-03', 500, 500);
insert into conta (id, origem, fk_empresa, fk_cadastro, fk_vendedor, documento, data_emissao, data_vencimento, valor, saldo)
    values (5, 1, 1, 3, null, 'DUP 4900', date '2024-04-03', date '2024-05-03', 320, 0);

-- vendas: os parâmetros da loja (sem cliente consumidor)
insert into parametros (id, fk_cliente) values (1, null);

-- pedidos (conferência, separação, entrega, retira na loja): pedidos abertos de hoje, com itens, transportadora e veículo
insert into cadastro (id, fk_tabela_preco, fk_empresa, fk_fatura_prazo, chk_cliente, chk_empresa, chk_transportadora, fisica_juridica,
    cnpj_cpf, razao_social, fantasia, status, data_cadastro)
    values (701, 1, 1, 1, 'N', 'N', 'S', 'J', '60.701.190/0001-04', 'TRANSPORTES RAPIDO LTDA', 'RAPIDO', 0, timestamp '2024-05-02 08:00:00');
insert into sys_controle_entrega_tipo (id, descricao, tipo) values (1, 'VEICULO PROPRIO', 0);
insert into sys_controle_entrega_tipo (id, descricao, tipo) values (2, 'TRANSPORTADORA', 1);
insert into pedido (id, fk_empresa, fk_tipo_pedido, fk_usuario_ped, fk_cadastro, fk_transportadora, fk_tabela_preco, fk_fatura_prazo, nro_pedido, origem, status,
    situacao, data_emissao, total_produto, total_pedido, entrega_status, prioridade_entrega)
    values (701, 1, 1, 1, 2, 701, 1, 1, '701', 0, 1, 0, current_date, 65.30, 65.30, 0, 0);
insert into pedido_item (id, fk_pedido, fk_produto, fk_codigo_barra, fk_tabela_preco, sequencia, valor_unitario, quantidade)
    values (7011, 701, 1, 1, 1, 1, 18.90, 2);
insert into pedido_item (id, fk_pedido, fk_produto, fk_codigo_barra, fk_tabela_preco, sequencia, valor_unitario, quantidade)
    values (7012, 701, 2, 2, 1, 2, 27.50, 1);
insert into pedido (id, fk_empresa, fk_tipo_pedido, fk_usuario_ped, fk_cadastro, fk_transportadora, fk_tabela_preco, fk_fatura_prazo, nro_pedido, origem, status,
    situacao, data_emissao, total_produto, total_pedido, entrega_status, prioridade_entrega)
    values (702, 1, 1, 1, 3, 701, 1, 1, '702', 0, 1, 0, current_date, 29.90, 29.90, 0, 0);
insert into pedido_item (id, fk_pedido, fk_produto, fk_codigo_barra, fk_tabela_preco, sequencia, valor_unitario, quantidade)
    values (7021, 702, 3, 3, 1, 1, 2.99, 10);

insert into balanco (id, fk_empresa, status) values (1, 1, 0);
