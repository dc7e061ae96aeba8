/*
 * Two range kinds, each tied to a one-letter code, with a lookup from code back to constant.
 */
package co.belvino.api.model;

public enum CaptureAllRangeType {
    TIME("T"), TRANSACTION ("X");
    
    private String type;
    
    CaptureAllRangeType(String type) {
        this.type = type;
    }
    
    public String type() {
        return type;
    }
    
    /**
     * Linear scan of values(): "X" gives TRANSACTION, while "x", unknown codes or null give null.
     */
    public static CaptureAllRangeType findByType(String type) {
        for (CaptureAllRangeType entity: CaptureAllRangeType.values()) {
            if (entity.type().equals(type)) {
                return entity;
            }
        }
        return null;
    }
}
