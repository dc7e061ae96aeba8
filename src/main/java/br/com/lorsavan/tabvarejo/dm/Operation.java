package br.com.lorsavan.tabvarejo.dm;

/**
 * One partial move of an item's quantity, kept as a JSON list (Gson) in vprod_operations of the
 * rows involved. The uuid links the operation to the split rows, so undoing the move finds it by
 * uuid.
 */
public class Operation {

    String type = "";
    String date = "";
    int loggedUser = 0;
    int authUser = 0;
    double qty = 0;
    String terminal = "";
    String ticketOrig = "";
    String ticketDest = "";
    int status = 0;
    String seatNumber = "";
    String uuid = "";

    public Operation() {

    }

    public Operation(String type, String date, int loggedUser, int authUser, double qty, String terminal,
                     String ticketOrig, String ticketDest, int status, String seatNumber, String uuid) {
        this.type = type;
        this.date = date;
        this.loggedUser = loggedUser;
        this.authUser = authUser;
        this.qty = qty;
        this.terminal = terminal;
        this.ticketOrig = ticketOrig;
        this.ticketDest = ticketDest;
        this.status = status;
        this.seatNumber = seatNumber;
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
