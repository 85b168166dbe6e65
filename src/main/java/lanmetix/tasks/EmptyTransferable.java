/*
 * A clipboard content that offers no data flavors, so ClipboardListener finds no text after
 * placing it; every data request throws UnsupportedFlavorException.
 */
package lanmetix.tasks;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

final class EmptyTransferable implements Transferable {

	EmptyTransferable(ClipboardListener owner) {
	}

	@Override
	public final DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[0];
	}

	@Override
	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return false;
	}

	@Override
	public final Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException {
		throw new UnsupportedFlavorException(flavor);
	}
}
