/*
 * Ties each command to a short string code and finds a command by that code.
 */
package co.belvino.api.model;

public enum CommandType {

    REFRESH_STATS("RS");


    public String commandType() {
        return commandType;
    }

    private String commandType;

    CommandType(String commandType) {
        this.commandType = commandType;
    }

    /**
     * Case-sensitive linear scan: "RS" gives REFRESH_STATS, while "rs", unknown codes and null
     * give null.
     */
    public static CommandType findByCommandType(String commandType) {

        for (CommandType type : CommandType.values()) {

            if (type.commandType().equals(commandType)) {
                return type;
            }
        }
        return null;
    }

}
