package com.altania.e1.Pagamento.Brigde;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Esta classe é responsável por realizar a inicialização da
 * classe ConfigFile, responsável por fazer a leitura e escrita
 * no arquivo de configurações que é gerenciado pela biblioteca.
 */
public final class ConfigFileInitializer implements Initializer<ConfigFile> {

    /* Tag de Log */
    private static final String TAG = "ConfigFileInitializer";

    /* Flag de controle se a classe ja foi inicializada */
    private static boolean initialized = false;

    // Monta os parâmetros de inicialização da biblioteca
    @NonNull
    @Override
    public ConfigFile create(@NonNull Context context) {
        // When already initialized this returns null despite the NonNull annotation, so a second
        // create call gives callers no ConfigFile.
        ConfigFile config = null;
        if(initialized){
            Log.e(TAG, "Class already initialized!");
        }else{
            Log.d(TAG, "Initializing class...");
            // Both static contexts must be set before new ConfigFile(), because its constructor
            // reads ConfigFile.context.
            ConfigFile.context = context;
            ImplementacaoPrinter.c = context;
            Log.d(TAG, "Successfully initialized");
            // The flag is static and unsynchronized, so it guards against repeated calls only
            // within one process and one thread.
            initialized = true;
            config = new ConfigFile();
        }
        return config;
    }
    // Recupera as dependências da classe inicializadora
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializer has to run first, since this one only stores the Context and opens
        // the preferences file.
        return Collections.emptyList();
    }
}
