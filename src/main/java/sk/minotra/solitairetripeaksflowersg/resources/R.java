package sk.minotra.solitairetripeaksflowersg.resources;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int MainActivity = 2131296256;
    }
}
