package jaldebex.net;

import android.util.Log;

public final class SatCommands {
    public String lastResponse = null;
    public Channel transport;

    public String exchange(String command) {
        int timeout = this.timeoutFor(command);
        this.lastResponse = null;
        if (this.transport != null) {
            this.lastResponse = this.transmit(command, timeout);
        }
        if (this.lastResponse == null) {
            this.lastResponse = this.buildFallback(command);
        }
        return this.lastResponse;
    }

    public int getReturnCode(String response) {
        int returnCode = 0;
        String[] fields = response.split("\\|");
        if (fields.length >= 2) {
            returnCode = Integer.parseInt(fields[1]);
        }
        return returnCode;
    }

    public String transmit(String command, int timeout) {
        int attempts = 3;
        int sessionId = 0;
        int commandCode = 0;
        String payload = "";
        String[] parts = command.split("\\|");
        if (parts.length >= 3) {
            commandCode = Integer.parseInt(parts[0]);
            sessionId = Integer.parseInt(parts[1]);
            payload = parts[2];
        }
        String response = null;
        while (attempts-- > 0) {
            response = this.transport.send(command, timeout);
            if (response != null) {
                return response;
            }
            if (commandCode != 3) continue;
            Log.i("libSATUR", "SAT - " + "comunica - recuperando retorno");
            String getReceiptCommand = "8|" + 0 + "|" + payload + "|" + sessionId + '\0';
            response = this.exchange(getReceiptCommand);
            if (response != null) {
                if (this.getReturnCode(response) < 7000 && this.getReturnCode(response) >= 6000) {
                    return response;
                }
                if (this.getReturnCode(response) != 11003) {
                    return null;
                }
            }
        }
        return response;
    }

    public int timeoutFor(String command) {
        int commandCode = 0;
        int timeout = 1;
        String[] parts = command.split("\\|");
        if (parts.length >= 2) {
            commandCode = Integer.parseInt(parts[0]);
        }
        switch (commandCode) {
            case 1: 
            case 2: {
                timeout = 300;
                return timeout;
            }
            case 3: {
                timeout = 5;
                return timeout;
            }
            case 4: {
                timeout = 10;
                return timeout;
            }
            case 5: {
                timeout = 5;
                return timeout;
            }
            case 6: {
                timeout = 20;
                return timeout;
            }
            case 7: {
                timeout = 2;
                return timeout;
            }
            case 8: {
                timeout = 20;
                return timeout;
            }
            case 9: {
                timeout = 20;
                return timeout;
            }
            case 10: {
                timeout = 20;
                return timeout;
            }
            case 11: {
                timeout = 1800;
                return timeout;
            }
            case 12: {
                timeout = 20;
                return timeout;
            }
            case 13: {
                timeout = 300;
                return timeout;
            }
            case 14: {
                timeout = 20;
                return timeout;
            }
            case 15: {
                timeout = 20;
            }
        }
        return timeout;
    }

    public SatCommands(Channel transport) {
        this.transport = transport;
    }

    public String buildFallback(String command) {
        int sessionId = 0;
        int commandCode = 0;
        String[] parts = command.split("\\|");
        if (parts.length >= 2) {
            commandCode = Integer.parseInt(parts[0]);
            sessionId = Integer.parseInt(parts[1]);
        }
        if (commandCode == 3 || commandCode == 4) {
            return String.format("%06d", sessionId) + "|" + String.format("%02d", commandCode + 3) + "099|0000|" + "N\u00e3o foi poss\u00edvel se comunicar com o SAT." + "|" + "000" + "|";
        }
        return String.format("%06d", sessionId) + "|" + String.format("%02d", commandCode + 3) + "099|" + "N\u00e3o foi poss\u00edvel se comunicar com o SAT." + "|" + "000" + "|";
    }

    public String sendCommand3(int sessionId, String imei, String signAC) {
        String command = "3|" + sessionId + "|" + imei + "|" + signAC + '\u0000';
        return this.exchange(command);
    }

    public String sendCommand4(int sessionId, String imei, String currentSignAC, String newSignAC) {
        String command = "4|" + sessionId + "|" + imei + "|" + currentSignAC + "|" + newSignAC + '\u0000';
        return this.exchange(command);
    }
}
