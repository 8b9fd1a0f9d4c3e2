package br.com.syrotix.view;

// Tela de token aberta pelo seletor de bases (nova base) e por NavigationDrawerView.getToken: a mesma TokenView
public class LoginTokenActivity extends TokenView
{
}
