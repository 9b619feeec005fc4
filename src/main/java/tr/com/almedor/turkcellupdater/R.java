package tr.com.almedor.turkcellupdater;

public final class R {
	private R() {
	}
	
	public static final class drawable {
		private drawable() {
		}
		
		public static final int updater_warning = 0x7f0700dc;
	}
	
	public static final class id {
		private id() {
		}
		
		public static final int dialog_update_found_message = 0x7f08006b;
		public static final int dialog_update_found_warning = 0x7f08006c;
		public static final int dialog_update_found_what_is_new = 0x7f08006d;
		public static final int dialog_update_message_image = 0x7f08006e;
		public static final int dialog_update_message_progress = 0x7f08006f;
		public static final int dialog_update_message_switcher = 0x7f080070;
		public static final int dialog_update_message_text = 0x7f080071;
	}
	
	public static final class layout {
		private layout() {
		}
		
		public static final int updater_dialog_message = 0x7f0a007b;
		public static final int updater_dialog_update_found = 0x7f0a007c;
	}
	
	public static final class string {
		private string() {
		}
		
		public static final int close = 0x7f0d004f;
		public static final int continue_ = 0x7f0d0076;
		public static final int downloading_new_version = 0x7f0d008c;
		public static final int error_occured = 0x7f0d00a1;
		public static final int exit_application = 0x7f0d00a3;
		public static final int install = 0x7f0d00b2;
		public static final int launch = 0x7f0d00be;
		public static final int remind_me_later = 0x7f0d0132;
		public static final int service_is_not_available = 0x7f0d0142;
		public static final int update_couldn_t_be_completed = 0x7f0d0164;
		public static final int update_found = 0x7f0d0165;
		public static final int update_required = 0x7f0d0166;
		public static final int view = 0x7f0d0168;
	}
}
