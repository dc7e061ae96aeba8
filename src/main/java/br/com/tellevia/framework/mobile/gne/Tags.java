package br.com.tellevia.framework.mobile.gne;

public abstract class Tags {
}
